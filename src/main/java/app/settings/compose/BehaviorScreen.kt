package app.settings.compose

import android.os.Build
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.compose.SettingSwitchItem
import app.compose.SettingsTopBar
import com.alvenix.helio.R
import com.alvenix.helio.ui.settings.SettingsViewModel

/**
 * Launch on boot (before Android 10 the app starts itself; from 10 on it posts a notification to
 * start it) and tap actions.
 */
@Composable
fun BehaviorScreen(onBack: () -> Unit, viewModel: SettingsViewModel) {
    val launchOnBoot by viewModel.launchOnBoot.collectAsStateWithLifecycle()
    val tapActionsEnabled by viewModel.tapActionsEnabled.collectAsStateWithLifecycle()
    val beforeQ = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
    MaterialTheme(colorScheme = darkColorScheme()) {
        Scaffold(topBar = { SettingsTopBar(stringResource(R.string.settings_category_behavior), onBack) }) { padding ->
            Column(Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState())) {
                SettingSwitchItem(
                    title = stringResource(if (beforeQ) R.string.settings_launch_on_boot else R.string.settings_boot_notification),
                    checked = launchOnBoot,
                    onCheckedChange = remember(viewModel) { viewModel::onLaunchOnBootChanged },
                    description = stringResource(if (beforeQ) R.string.settings_launch_on_boot_desc else R.string.settings_boot_notification_desc),
                )
                HorizontalDivider()
                SettingSwitchItem(
                    title = stringResource(R.string.settings_tap_actions_title),
                    checked = tapActionsEnabled,
                    onCheckedChange = remember(viewModel) { viewModel::onTapActionsEnabledChanged },
                    description = stringResource(R.string.settings_tap_actions_subtitle),
                )
            }
        }
    }
}
