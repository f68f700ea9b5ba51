package app.settings.compose

import android.os.Build
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.settings.components.LanguagePickerDialog
import app.settings.components.iconStyleLabel
import app.settings.components.locationDisplayName
import app.settings.components.measurementSystemLabel
import app.settings.components.screenOrientationLabel
import app.settings.components.temperatureUnitLabel
import app.settings.components.timeFormatLabel
import app.settings.components.weatherIntervalLabel
import com.alvenix.helio.R
import com.alvenix.helio.ui.settings.SettingsAnalyticsEntryPoint
import com.alvenix.helio.ui.settings.SettingsViewModel
import dagger.hilt.android.EntryPointAccessors

/**
 * Root settings screen: an entry for each settings section with a one-line
 * summary of its current values, plus the language picker dialog.
 */
@Composable
internal fun SettingsRootScreen(
    onBack: () -> Unit,
    onNavigateToAppearance: () -> Unit,
    onNavigateToWidgets: () -> Unit,
    onNavigateToLocationTime: () -> Unit,
    onNavigateToWeather: () -> Unit,
    onNavigateToAlerts: () -> Unit,
    onNavigateToLorlaRio: () -> Unit,
    onNavigateToBehavior: () -> Unit,
    onNavigateToAbout: () -> Unit,
    model: SettingsViewModel,
) {
    val context = LocalContext.current
    // Keyed on context so the entry-point lookup runs once per context, not on every
    // recomposition; the application context is used because the entry point is resolved from the
    // application.
    val settingsAnalytics = remember(context) {
        EntryPointAccessors.fromApplication(
            context.applicationContext,
            SettingsAnalyticsEntryPoint::class.java,
        ).settingsAnalytics()
    }

    // Each collected value triggers a recomposition when it changes, and every section summary
    // below is rebuilt from these current values.
    val languageCode by model.languageCode.collectAsState()
    val iconStyle by model.iconStyle.collectAsState()
    val orientation by model.screenOrientation.collectAsState()
    val locationType by model.locationType.collectAsState()
    val manualLocation by model.manualLocation.collectAsState()
    val timeFormat by model.timeFormat.collectAsState()
    val temperatureUnit by model.temperatureUnit.collectAsState()
    val measurementSystem by model.measurementSystem.collectAsState()
    val weatherInterval by model.weatherUpdateInterval.collectAsState()
    val lorlaRioPrefs by model.lorlaRioPrefs.collectAsState()
    val launchOnBoot by model.launchOnBoot.collectAsState()
    val tapActions by model.tapActionsEnabled.collectAsState()
    val aboutBadgeMode by model.aboutBadgeMode.collectAsState()

    val versionInfo = appVersionInfo()

    // Held with remember, so it survives recomposition but resets to hidden on a configuration
    // change.
    var showLanguagePicker by remember { mutableStateOf(false) }

    // ── Section summaries ────────────────────────────────────────────
    // Each section's summary joins its values with the ` · ` separator.
    run {
        // Two labels such as "A" and "B" give the summary "A · B".
        val appearanceSummary = listOf(
            iconStyleLabel(iconStyle, context),
            screenOrientationLabel(orientation),
        ).joinToString(" · ")
        val locationSummary = listOf(
            locationDisplayName(locationType, manualLocation),
            timeFormatLabel(timeFormat),
        ).joinToString(" · ")
        val weatherSummary = listOf(
            temperatureUnitLabel(temperatureUnit),
            measurementSystemLabel(measurementSystem),
            weatherIntervalLabel(weatherInterval),
        ).joinToString(" · ")
        // Only enabled options are listed, always in the order pixel shift, auto dim, black night.
        val lorlaRioItems = buildList {
            if (lorlaRioPrefs.pixelShiftEnabled) add(context.getString(R.string.screen_care_pixel_shift_title))
            if (lorlaRioPrefs.autoDimEnabled) add(context.getString(R.string.screen_care_auto_dim_title))
            if (lorlaRioPrefs.blackNightBackground) add(context.getString(R.string.screen_care_black_night_title))
        }
        // With nothing enabled the summary shows a single fallback string, so the row is never
        // blank.
        val lorlaRioSummary = lorlaRioItems
            .ifEmpty { listOf(context.getString(R.string.settings_location_not_set)) }
            .joinToString(" · ")
        val behaviorItems = buildList {
            // The label depends on API level: before Q it reads as launch on boot, from Q on as
            // the boot notification.
            if (launchOnBoot) add(
                context.getString(
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        R.string.settings_launch_on_boot
                    } else {
                        R.string.settings_boot_notification
                    },
                ),
            )
            if (tapActions) add(context.getString(R.string.settings_tap_actions_title))
        }
        // Same fallback as screen care when neither behavior option is on.
        val behaviorSummary = behaviorItems
            .ifEmpty { listOf(context.getString(R.string.settings_location_not_set)) }
            .joinToString(" · ")

        // Format arguments are the version name then the version code, in that order.
        val versionText = stringResource(
            R.string.about_version,
            versionInfo.versionName,
            versionInfo.versionCode,
        )

        // The root screen always uses the dark color scheme, whatever the surrounding theme.
        MaterialTheme(colorScheme = darkColorScheme()) {
            SettingsRootScaffold(
                onBack = onBack,
                settingsAnalytics = settingsAnalytics,
                onAppearance = onNavigateToAppearance,
                appearanceSummary = appearanceSummary,
                onWallpaper = onNavigateToWidgets,
                onLocation = onNavigateToLocationTime,
                locationSummary = locationSummary,
                onWeather = onNavigateToWeather,
                weatherSummary = weatherSummary,
                onAlerts = onNavigateToAlerts,
                onLorlaRio = onNavigateToLorlaRio,
                lorlaRioSummary = lorlaRioSummary,
                onBehavior = onNavigateToBehavior,
                behaviorSummary = behaviorSummary,
                onAbout = onNavigateToAbout,
                version = versionText,
                languageCode = languageCode,
                onLanguage = { showLanguagePicker = true },
                aboutBadgeMode = aboutBadgeMode,
            )
        }
    }

    // Drawn outside the dark MaterialTheme wrapper, so the dialog takes the enclosing theme's
    // colors.
    if (showLanguagePicker) {
        // Selecting a language saves it and then closes the dialog; dismissing only closes it.
        LanguagePickerDialog(
            currentCode = languageCode,
            onSelect = { code ->
                model.setLanguageCode(code)
                showLanguagePicker = false
            },
            onDismiss = { showLanguagePicker = false },
        )
    }
}
