/*
 * Renders the About settings page. AboutScreen stacks a header whose taps pass through a
 * ClickRateLimiter before opening diagnostics, an optional UpdatesSection, the usage-reports
 * switch bound to SettingsViewModel, a credits row and a feedback mail action. UpdatesSection
 * collects three AboutViewModel flows and turns the update state into a status string through
 * updateStatusText. sendFeedbackEmail is a plain function outside composition that builds and
 * starts a mailto intent.
 */
package ui.settings.about

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.format.DateUtils
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.compose.SettingSwitchItem
import app.compose.SettingsActionRow
import app.compose.SettingsCategoryRow
import app.compose.SettingsInfoRow
import app.compose.SettingsTopBar
import app.screens.ClickRateLimiter
import app.settings.compose.AppVersion
import app.settings.compose.appVersionInfo
import app.update.AvailableState
import app.update.DownloadFailedState
import app.update.DownloadedState
import app.update.DownloadingState
import app.update.SnoozedState
import app.update.UpdateAvailability
import app.update.UpdatePriorityLevel
import com.alvenix.helio.R
import com.alvenix.helio.ui.settings.SettingsViewModel
import com.alvenix.helio.ui.settings.about.AboutViewModel
import timber.log.Timber

/**
 * The app's name and version (ten quick taps on it open diagnostics), the updates section where
 * Google Play services are present, the usage-and-crash-reports switch, credits and feedback.
 */
@Composable
fun AboutScreen(
    onBack: () -> Unit,
    onCredits: () -> Unit,
    onDiagnostics: () -> Unit,
    settingsViewModel: SettingsViewModel,
    aboutViewModel: AboutViewModel,
) {
    val context = LocalContext.current
    val version = appVersionInfo()
    val firebaseCollection by settingsViewModel.firebaseCollectionEnabled.collectAsStateWithLifecycle()
    // Keyed on onDiagnostics, so the limiter and its internal state survive recomposition, while a
    // new callback gets a new limiter.
    val limiter = remember(onDiagnostics) { ClickRateLimiter(onDiagnostics) }
    MaterialTheme(colorScheme = darkColorScheme()) {
        Scaffold(topBar = { SettingsTopBar(stringResource(R.string.settings_category_about), onBack) }) { padding ->
            Column(Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState())) {
                AboutHeader(
                    stringResource(R.string.app_name),
                    stringResource(R.string.about_version, version.versionName, version.versionCode),
                    icon = Icons.Outlined.Info,
                    onClick = limiter::onClick,
                )
                HorizontalDivider()
                // Read directly rather than collected; the section and its trailing divider appear
                // or disappear together.
                if (aboutViewModel.updatesSectionVisible) {
                    UpdatesSection(aboutViewModel)
                    HorizontalDivider()
                }
                // The remembered method reference keeps the switch callback stable until
                // settingsViewModel changes.
                SettingSwitchItem(
                    stringResource(R.string.settings_firebase_collection),
                    firebaseCollection,
                    remember(settingsViewModel) { settingsViewModel::onFirebaseCollectionChanged },
                    description = stringResource(R.string.settings_firebase_collection_desc),
                )
                HorizontalDivider()
                SettingsCategoryRow(
                    stringResource(R.string.settings_section_credits),
                    onCredits,
                    subtitle = stringResource(R.string.settings_section_credits_desc),
                )
                HorizontalDivider()
                // The lambda captures this composition's context and version, so the mail carries
                // the same version shown in the header.
                SettingsActionRow(Icons.Filled.Email, stringResource(R.string.about_send_email), { sendFeedbackEmail(context, version) })
            }
        }
    }
}

@Composable
fun AboutHeader(title: String, subtitle: String, modifier: Modifier = Modifier, icon: ImageVector, onClick: () -> Unit) {
    Column(
        modifier = modifier.fillMaxWidth().clickable(onClick = onClick).padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // No content description: the title and version text beside the icon carry the meaning for
        // accessibility.
        Icon(icon, contentDescription = null, modifier = Modifier.size(48.dp), tint = MaterialTheme.colorScheme.primary)
        Text(title, style = MaterialTheme.typography.headlineSmall)
        Text(subtitle, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
    }
}

/**
 * Automatic update checks on or off, the update state with the last check, "check now", and
 * "install" while an update is available.
 */
@Composable
fun UpdatesSection(viewModel: AboutViewModel) {
    val context = LocalContext.current
    val checkEnabled by viewModel.checkEnabled.collectAsStateWithLifecycle()
    val state by viewModel.state.collectAsStateWithLifecycle()
    val lastCheck by viewModel.lastCheckEpochMs.collectAsStateWithLifecycle()
    Text(
        text = stringResource(R.string.settings_category_updates),
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp),
        color = MaterialTheme.colorScheme.primary,
        style = MaterialTheme.typography.labelLarge,
    )
    SettingSwitchItem(
        stringResource(R.string.settings_check_for_updates),
        checkEnabled,
        remember(viewModel) { viewModel::onToggleCheckEnabled },
        description = stringResource(R.string.settings_check_for_updates_desc),
    )
    SettingsInfoRow(
        stringResource(updateStatusText(state, checkEnabled)),
        lastCheck?.let {
            // getRelativeTimeSpanString measures from now, so a check three minutes ago reads as
            // "3 minutes ago"; a null lastCheck passes null, and the row shows no last-check line.
            stringResource(R.string.update_status_last_checked, DateUtils.getRelativeTimeSpanString(it).toString())
        },
    )
    Row(Modifier.padding(horizontal = 8.dp)) {
        // Check now is disabled while automatic checks are off, matching the disabled status text.
        TextButton(onClick = viewModel::onManualCheck, enabled = checkEnabled) {
            Text(stringResource(R.string.settings_check_for_updates_now))
        }
        // Installing needs an Activity; when the composition's context is not one, such as a
        // wrapped context, the install button stays hidden.
        val activity = context as? Activity
        // Only AvailableState offers install; downloading, downloaded, snoozed and failed states
        // show status text alone.
        if (state is AvailableState && activity != null) {
            TextButton(onClick = { viewModel.onInstallNow(activity) }) { Text(stringResource(R.string.update_action_install)) }
        }
    }
}

/**
 * Order matters: checks switched off win over any state, so a turned-off toggle reads disabled
 * even while an update is available. DISABLED and CHECKING are matched by equality against
 * UpdatePriorityLevel values and the rest by type; any state not matched here reads as up to date.
 */
private fun updateStatusText(state: UpdateAvailability, checkEnabled: Boolean): Int = when {
    !checkEnabled || state == UpdatePriorityLevel.DISABLED -> R.string.update_status_disabled
    state == UpdatePriorityLevel.CHECKING -> R.string.update_status_checking
    state is AvailableState -> R.string.update_status_available
    state is DownloadingState -> R.string.update_status_downloading
    state is DownloadedState -> R.string.update_status_ready
    state is SnoozedState -> R.string.update_status_snoozed
    state is DownloadFailedState -> R.string.update_status_failed
    else -> R.string.update_status_up_to_date
}

/** A mail to fill in, with the feedback subject and the app's version under the body. */
fun sendFeedbackEmail(context: Context, appVersion: AppVersion) {
    // The body is the feedback text, a blank line, then the same version line the header shows.
    val body = context.getString(R.string.about_email_body) + "\n\n" +
        context.getString(R.string.about_version, appVersion.versionName, appVersion.versionCode)
    // ACTION_SENDTO with a bare mailto: URI offers only mail apps and leaves the recipient empty
    // for the user.
    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).apply {
        putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.about_email_subject))
        putExtra(Intent.EXTRA_TEXT, body)
        // NEW_TASK lets a non-activity context start the mail app.
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    // When no app handles mailto, the press only logs a warning and the user sees nothing.
    try {
        context.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        Timber.w(e, "No mail app")
    }
}
