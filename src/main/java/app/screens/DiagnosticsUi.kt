/*
 * Builds the diagnostics screen and the action that shares every log. DiagnosticsScreen collects
 * the view model's logging flag and file list as state, refreshes once, and draws
 * DiagnosticsContent in a dark theme. It also owns two MutableState flags that open the clear-all
 * and logging-off dialogs. DiagnosticsContent passes those states to a remembered
 * ScreenContentLambda, which draws the body inside a Scaffold. LogFileRow and SectionHeader are
 * the list's row and header pieces. shareAllLogs zips the logs through the view model and sends
 * the archive to a chooser, using a FileProvider URI.
 */
package app.screens

import android.content.Intent
import android.text.format.Formatter
import androidx.core.content.FileProvider
import timber.log.Timber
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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Scaffold
import androidx.hilt.navigation.compose.hiltViewModel
import app.compose.SettingsTopBar
import kotlinx.coroutines.CoroutineScope
import app.diagnostics.LogFileInfo
import com.alvenix.helio.R
import com.alvenix.helio.ui.diagnostics.DiagnosticsViewModel

/**
 * Shows the log files with dark colors and owns the clear-all and logging-off dialogs.
 */
@Composable
fun DiagnosticsScreen(
    onBack: () -> Unit,
    diagViewModel: DiagnosticsViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val loggingEnabled = diagViewModel.loggingEnabled.collectAsState()
    val files = diagViewModel.files.collectAsState()
    val scope = rememberCoroutineScope()
    // Keyed on context, so a new context builds a new ActionCallbacks. It is given the application
    // context rather than the activity.
    val actions = remember(context) { ActionCallbacks(context.applicationContext) }
    // These two flags are created here and passed down. The content can open a dialog by setting
    // one to true, and each dialog below closes itself by setting its flag back to false.
    val showClearAllDialog = remember { mutableStateOf(false) }
    val showToggleOffDialog = remember { mutableStateOf(false) }

    // The Unit key makes refresh run once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        diagViewModel.refresh()
    }

    MaterialTheme(colorScheme = darkColorScheme()) {
        DiagnosticsContent(
            onBack = onBack,
            diagViewModel = diagViewModel,
            scope = scope,
            actions = actions,
            loggingEnabled = loggingEnabled,
            showClearAllDialog = showClearAllDialog,
            showToggleOffDialog = showToggleOffDialog,
            files = files
        )
    }

    // Both dialogs are outside the MaterialTheme block, so they take the surrounding theme's
    // colors rather than the dark scheme.
    if (showClearAllDialog.value) {
        // Only the confirm button clears the files. Cancel and tapping outside just hide the
        // dialog.
        AlertDialog(
            onDismissRequest = { showClearAllDialog.value = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        diagViewModel.clearAllLogFiles()
                        showClearAllDialog.value = false
                    }
                ) { Text(stringResource(R.string.diagnostics_clear_dialog_confirm)) }
            },
            dismissButton = {
                TextButton(onClick = { showClearAllDialog.value = false }) {
                    Text(stringResource(R.string.settings_cancel))
                }
            },
            title = { Text(stringResource(R.string.diagnostics_clear_dialog_title)) },
            text = { Text(stringResource(R.string.diagnostics_clear_dialog_message)) }
        )
    }

    if (showToggleOffDialog.value) {
        // Confirm turns logging off, which also deletes the logs, and closes the dialog.
        AlertDialog(
            onDismissRequest = { showToggleOffDialog.value = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        diagViewModel.setLoggingEnabled(false)
                        showToggleOffDialog.value = false
                    }
                ) { Text(stringResource(R.string.diagnostics_toggle_off_dialog_confirm)) }
            },
            dismissButton = {
                TextButton(onClick = { showToggleOffDialog.value = false }) {
                    Text(stringResource(R.string.diagnostics_toggle_off_dialog_cancel))
                }
            },
            title = { Text(stringResource(R.string.diagnostics_toggle_off_dialog_title)) },
            text = { Text(stringResource(R.string.diagnostics_toggle_off_dialog_message)) }
        )
    }
}

/**
 * The diagnostics scaffold: the top bar and the logging switch, clear-all row and log list.
 */
@Composable
fun DiagnosticsContent(
    onBack: () -> Unit,
    diagViewModel: DiagnosticsViewModel,
    scope: CoroutineScope,
    actions: ActionCallbacks,
    loggingEnabled: State<Boolean>,
    showClearAllDialog: MutableState<Boolean>,
    showToggleOffDialog: MutableState<Boolean>,
    files: State<List<LogFileInfo>>,
) {
    // Only the view model, scope and actions key this remember. The State holders are passed as
    // objects rather than values, so new flag or file values don't rebuild the lambda.
    val content = remember(diagViewModel, scope, actions) {
        ScreenContentLambda(diagViewModel, scope, actions, loggingEnabled, showToggleOffDialog, showClearAllDialog, files)
    }
    // The Scaffold's inner padding is forwarded to the content so the body is laid out below the
    // top bar.
    Scaffold(topBar = { SettingsTopBar(stringResource(R.string.diagnostics_title), onBack) }) { padding: PaddingValues ->
        content(padding)
    }
}

@Composable
fun LogFileRow(
    file: LogFileInfo,
    onShare: () -> Unit,
) {
    val context = LocalContext.current
    // Context isn't a key, so the size string is formatted again only when sizeBytes changes.
    val size = remember(file.sizeBytes) { Formatter.formatShortFileSize(context, file.sizeBytes) }
    // The whole row is the share target. The trailing icon has no content description and no click
    // handler of its own.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onShare)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weighted column takes all remaining width, which pushes the share icon to the end of
        // the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = file.name,
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.onSurface
            )
            val count = file.recordCount
            // The summary resource gets two format arguments: the record count first, then the
            // formatted size.
            Text(
                text = stringResource(R.string.diagnostics_file_summary, count, size),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
        Icon(
            imageVector = Icons.Filled.Share,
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

/**
 * Zips every log into the cache (network_logs.zip) and offers it to a share target; without logs
 * nothing happens.
 */
internal suspend fun shareAllLogs(viewModel: DiagnosticsViewModel, actions: ActionCallbacks) {
    // A null archive ends the call before any FileProvider or intent work.
    val zip = viewModel.zipAll() ?: return
    val context = actions.context
    val uri = try {
        // The authority is the package name plus ".fileprovider" and must match the provider the
        // app declares. If getUriForFile throws, for example for a file outside the provider's
        // configured paths, the error is logged and nothing is shared.
        FileProvider.getUriForFile(context, context.packageName + ".fileprovider", zip)
    } catch (t: Throwable) {
        Timber.e(t, "FileProvider.getUriForFile failed for ${zip.absolutePath}")
        return
    }
    val send = Intent(Intent.ACTION_SEND).apply {
        type = "application/zip"
        putExtra(Intent.EXTRA_STREAM, uri)
        putExtra(Intent.EXTRA_SUBJECT, zip.name)
        // The read grant lets the chosen app open the content URI without holding storage
        // permissions.
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // The action callbacks are built from the application context. Starting an activity from a
        // non-activity context requires FLAG_ACTIVITY_NEW_TASK.
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    // The chooser is the intent actually started, so it needs FLAG_ACTIVITY_NEW_TASK as well as
    // the wrapped send intent.
    context.startActivity(
        Intent.createChooser(send, context.getString(R.string.diagnostics_share_chooser_title))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )
}
