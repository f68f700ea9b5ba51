package app.screens

import android.text.format.Formatter
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.diagnostics.LogFileInfo
import icons.ShareIcon
import com.alvenix.helio.R
import com.alvenix.helio.ui.diagnostics.DiagnosticsViewModel

/**
 * Shows the log files with dark colors and owns the clear-all and playback-info dialogs.
 */
@Composable
fun DiagnosticsScreen(
    onBack: () -> Unit,
    diagViewModel: DiagnosticsViewModel = viewModel(),
) {
    val context = LocalContext.current
    val loggingEnabled by diagViewModel.loggingEnabled.collectAsState()
    val files by diagViewModel.files.collectAsState()
    val scope = rememberCoroutineScope()
    // Keyed on context and built from the application context, so the callbacks do not keep the
    // screen's own context.
    val actions = remember(context) { ActionCallbacks(context.applicationContext) }
    val showClearAllDialog = remember { mutableStateOf(false) }
    val showPlaybackInfo = remember { mutableStateOf(false) }

    // Runs once each time the screen enters composition, not on every recomposition.
    LaunchedEffect(Unit) {
        diagViewModel.refresh()
    }

    // Forces the dark scheme whatever the system theme is. The dialogs below sit outside this
    // wrapper, so they use the surrounding theme.
    MaterialTheme(colorScheme = darkColorScheme()) {
        DiagnosticsContent(
            onBack = onBack,
            diagViewModel = diagViewModel,
            scope = scope,
            actions = actions,
            loggingEnabled = loggingEnabled,
            showClearAllDialog = showClearAllDialog,
            showPlaybackInfo = showPlaybackInfo,
            files = files
        )
    }

    if (showClearAllDialog.value) {
        // Only the confirm button clears the files. Cancel and tapping outside just hide the
        // dialog. The caption receives the current file count.
        AlertDialog(
            onDismissRequest = { showClearAllDialog.value = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        diagViewModel.clearAllLogFiles()
                        showClearAllDialog.value = false
                    }
                ) { Text(stringResource(R.string.diagnostics_clear_action)) }
            },
            dismissButton = {
                TextButton(onClick = { showClearAllDialog.value = false }) {
                    Text(stringResource(R.string.action_cancel))
                }
            },
            title = { Text(stringResource(R.string.diagnostics_clear_title)) },
            text = { Text(stringResource(R.string.diagnostics_clear_caption, files.size)) }
        )
    }

    if (showPlaybackInfo.value) {
        // Confirm clears the playback info and closes the dialog. The body is formatted with the
        // file count.
        AlertDialog(
            onDismissRequest = { showPlaybackInfo.value = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        diagViewModel.clearPlaybackInfo()
                        showPlaybackInfo.value = false
                    }
                ) { Text(stringResource(R.string.action_ok)) }
            },
            dismissButton = {
                TextButton(onClick = { showPlaybackInfo.value = false }) {
                    Text(stringResource(R.string.action_cancel))
                }
            },
            title = { Text(stringResource(R.string.diagnostics_playback_info_title)) },
            text = { Text(stringResource(R.string.diagnostics_playback_info_body, files.size)) }
        )
    }
}

/**
 * One tappable row per log file. Tapping anywhere on it calls onShare.
 */
@Composable
fun LogFileRow(
    file: LogFileInfo,
    onShare: () -> Unit,
) {
    val context = LocalContext.current
    // The size string is formatted again only when the byte count changes.
    val size = remember(file.sizeBytes) { Formatter.formatShortFileSize(context, file.sizeBytes) }
    // clickable comes before padding, so the padded area is also part of the tap target.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onShare)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Takes all width left over, which keeps the icon at the end at its fixed 20dp.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = file.name,
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.onSurface
            )
            val count = file.recordCount
            Text(
                text = stringResource(R.string.diagnostics_file_summary, count, size),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
        // There is no content description because the row itself carries the share action.
        Icon(
            imageVector = ShareIcon,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}

@Composable
fun SectionHeader(title: String) {
    Text(
        text = title,
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp),
        color = MaterialTheme.colorScheme.primary,
        style = MaterialTheme.typography.labelLarge
    )
}
