/*
 * Builds the settings root screen: SettingsRootScreen collects the view model's preference flows
 * as Compose state, turns them into one-line category summaries, and hands them to
 * SettingsRootScaffold with the navigation callbacks. The scaffold draws a language row followed
 * by category rows, wrapping each category callback in SettingsCategoryClickAction with the
 * analytics object and a variant number. appVersionInfo reads the installed package's version once
 * per context for the About row. The language picker's visibility lives in local remembered state,
 * and a chosen language goes back to the view model through onLanguageChanged.
 */
package app.settings.compose

import android.os.Build
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Brightness4
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Language
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Palette
import androidx.compose.material.icons.filled.TouchApp
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material.icons.filled.WbSunny
import androidx.compose.material.icons.filled.Widgets
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.content.pm.PackageInfoCompat
import app.compose.SettingsCategoryRow
import app.compose.SettingsTopBar
import app.update.ui.ListMode
import app.update.ui.SettingsBadgeOverlay
import com.alvenix.helio.util.analytics.SettingsAnalytics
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
    onNavigateToScreenCare: () -> Unit,
    onNavigateToBehavior: () -> Unit,
    onNavigateToAbout: () -> Unit,
    model: SettingsViewModel,
) {
    val context = LocalContext.current
    // The Hilt entry point is resolved from the application context and keyed on context, so the
    // lookup reruns only when the composition's context changes.
    val settingsAnalytics = remember(context) {
        EntryPointAccessors.fromApplication(
            context.applicationContext,
            SettingsAnalyticsEntryPoint::class.java,
        ).settingsAnalytics()
    }

    // collectAsState without an initial value works on StateFlows and starts from their current
    // value; every later emission recomposes this function and rebuilds all summaries below.
    val languageCode by model.languageCode.collectAsState()
    val iconStyle by model.iconStyle.collectAsState()
    val orientation by model.screenOrientation.collectAsState()
    val locationType by model.locationType.collectAsState()
    val manualLocation by model.manualLocation.collectAsState()
    val timeFormat by model.timeFormat.collectAsState()
    val temperatureUnit by model.temperatureUnit.collectAsState()
    val measurementSystem by model.measurementSystem.collectAsState()
    val weatherInterval by model.weatherUpdateInterval.collectAsState()
    val screenCarePrefs by model.screenCarePrefs.collectAsState()
    val launchOnBoot by model.launchOnBoot.collectAsState()
    val tapActions by model.tapActionsEnabled.collectAsState()
    val aboutBadgeMode by model.aboutBadgeMode.collectAsState()

    // Version info is cached per context inside appVersionInfo, so recomposition does not query
    // the package manager again.
    val versionInfo = appVersionInfo()

    // Plain remember keeps the dialog flag across recompositions but resets it to hidden when the
    // activity is recreated.
    var showLanguagePicker by remember { mutableStateOf(false) }

    // ── Section summaries ────────────────────────────────────────────
    // Each section's summary joins its values with the ` · ` separator.
    run {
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
        // Enabled screen-care features are listed in a fixed order: pixel shift, auto dim, black
        // night. With pixel shift and black night on, the summary is those two titles joined by
        // the separator.
        val screenCareItems = buildList {
            if (screenCarePrefs.pixelShiftEnabled) add(context.getString(R.string.screen_care_pixel_shift_title))
            if (screenCarePrefs.autoDimEnabled) add(context.getString(R.string.screen_care_auto_dim_title))
            if (screenCarePrefs.blackNightBackground) add(context.getString(R.string.screen_care_black_night_title))
        }
        // When no feature is enabled the list is empty, so the settings_location_not_set string is
        // shown instead; behaviorSummary below uses the same fallback.
        val screenCareSummary = screenCareItems
            .ifEmpty { listOf(context.getString(R.string.settings_location_not_set)) }
            .joinToString(" · ")
        val behaviorItems = buildList {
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
        val behaviorSummary = behaviorItems
            .ifEmpty { listOf(context.getString(R.string.settings_location_not_set)) }
            .joinToString(" · ")

        // versionName and versionCode fill the about_version format arguments in that order.
        val versionText = stringResource(
            R.string.about_version,
            versionInfo.versionName,
            versionInfo.versionCode,
        )

        // The dark color scheme is forced here regardless of the system theme; the language dialog
        // below sits outside this block and uses whatever theme encloses the screen.
        MaterialTheme(colorScheme = darkColorScheme()) {
            SettingsRootScaffold(
                onBack = onBack,
                settingsAnalytics = settingsAnalytics,
                onAppearance = onNavigateToAppearance,
                appearanceSummary = appearanceSummary,
                onWidgets = onNavigateToWidgets,
                onLocation = onNavigateToLocationTime,
                locationSummary = locationSummary,
                onWeather = onNavigateToWeather,
                weatherSummary = weatherSummary,
                onAlerts = onNavigateToAlerts,
                onScreenCare = onNavigateToScreenCare,
                screenCareSummary = screenCareSummary,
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

    // The dialog is hidden after a pick, which is first passed to onLanguageChanged, and also on
    // dismiss, which leaves the language unchanged.
    if (showLanguagePicker) {
        LanguagePickerDialog(
            currentCode = languageCode,
            onSelect = { code ->
                model.onLanguageChanged(code)
                showLanguagePicker = false
            },
            onDismiss = { showLanguagePicker = false },
        )
    }
}

/** The app's version name and code, as the package manager reports them. */
data class AppVersion(val versionName: String, val versionCode: Long)

@Composable
fun appVersionInfo(): AppVersion {
    val context = LocalContext.current
    /**
     * Keyed on context, getPackageInfo runs once per context instead of on every recomposition,
     * and it queries this app's own package.
     */
    return remember(context) {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        // A null versionName becomes an empty string; PackageInfoCompat returns the long version
        // code on API 28 and later and the int versionCode before that.
        AppVersion(info.versionName ?: "", PackageInfoCompat.getLongVersionCode(info))
    }
}

/**
 * The root scaffold: the language row, then one row per category with its summary. Each category
 * tap logs settings_category_opened before it opens the screen.
 */
@Composable
internal fun SettingsRootScaffold(
    onBack: () -> Unit,
    settingsAnalytics: SettingsAnalytics,
    onAppearance: () -> Unit,
    appearanceSummary: String,
    onWidgets: () -> Unit,
    onLocation: () -> Unit,
    locationSummary: String,
    onWeather: () -> Unit,
    weatherSummary: String,
    onAlerts: () -> Unit,
    onScreenCare: () -> Unit,
    screenCareSummary: String,
    onBehavior: () -> Unit,
    behaviorSummary: String,
    onAbout: () -> Unit,
    version: String,
    languageCode: String,
    onLanguage: () -> Unit,
    aboutBadgeMode: ListMode,
) {
    // Each category click goes through SettingsCategoryClickAction with the analytics object and a
    // fixed variant number; the unchecked cast turns it into the plain callback
    // SettingsCategoryRow takes.
    @Suppress("UNCHECKED_CAST")
    fun logged(onClick: () -> Unit, variant: Int) = SettingsCategoryClickAction(settingsAnalytics, onClick, variant) as () -> Unit
    Scaffold(topBar = { SettingsTopBar(stringResource(R.string.settings_title), onBack) }) { padding ->
        Column(Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState())) {
            // SUPPORTED_LANGUAGES is searched for a pair whose first element equals the stored
            // code; its second element becomes the row's subtitle, and a code with no match shows
            // the system-default label.
            val languageName = SettingsViewModel.SUPPORTED_LANGUAGES.firstOrNull { it.first == languageCode }?.second
                ?: stringResource(R.string.settings_language_system_default)
            // The language row opens the picker directly and is not passed through logged, so it
            // records no category event.
            SettingsCategoryRow(stringResource(R.string.settings_language_row_title), onLanguage, icon = Icons.Filled.Language, subtitle = languageName)
            HorizontalDivider()
            // Variant numbers are fixed per category and do not follow row order: appearance 5,
            // widgets 6, location 7, weather 0, alerts 1, screen care 2, behavior 3, about 4.
            SettingsCategoryRow(stringResource(R.string.settings_category_appearance), logged(onAppearance, 5), icon = Icons.Filled.Palette, subtitle = appearanceSummary)
            // Widgets and alerts show fixed subtitle strings rather than summaries of current
            // values.
            SettingsCategoryRow(stringResource(R.string.settings_widgets), logged(onWidgets, 6), icon = Icons.Filled.Widgets, subtitle = stringResource(R.string.settings_widgets_subtitle))
            SettingsCategoryRow(stringResource(R.string.settings_category_location_time), logged(onLocation, 7), icon = Icons.Filled.LocationOn, subtitle = locationSummary)
            SettingsCategoryRow(stringResource(R.string.settings_category_weather), logged(onWeather, 0), icon = Icons.Filled.WbSunny, subtitle = weatherSummary)
            SettingsCategoryRow(stringResource(R.string.settings_category_alerts), logged(onAlerts, 1), icon = Icons.Filled.Warning, subtitle = stringResource(R.string.settings_category_alerts_subtitle))
            SettingsCategoryRow(stringResource(R.string.settings_section_screen_care), logged(onScreenCare, 2), icon = Icons.Filled.Brightness4, subtitle = screenCareSummary)
            SettingsCategoryRow(stringResource(R.string.settings_category_behavior), logged(onBehavior, 3), icon = Icons.Filled.TouchApp, subtitle = behaviorSummary)
            // The Box lets the badge be drawn over the About row instead of below it.
            Box {
                SettingsCategoryRow(stringResource(R.string.settings_category_about), logged(onAbout, 4), icon = Icons.Filled.Info, subtitle = version)
                // The update badge sits at the row's end; ListMode.None draws nothing.
                SettingsBadgeOverlay(aboutBadgeMode, Modifier.align(Alignment.CenterEnd).padding(end = 24.dp))
            }
        }
    }
}
