package app.navigation

import androidx.compose.runtime.remember
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import app.screens.ScreenAction

import com.alvenix.helio.util.analytics.MainScreenAnalytics
import com.alvenix.helio.util.analytics.SettingsSessionTracker

import kotlinx.coroutines.CoroutineScope

/**
 * The destinations of the app's NavHost: the main screen, and the settings sub-graph whose
 * screens NavGraphDestination draws by route index. Settings screens show the system bars, the
 * main screen hides them.
 */
fun NavGraphBuilder.appNavDestinations(
    onShowSystemUI: () -> Unit,
    onHideSystemUI: () -> Unit,
    analytics: MainScreenAnalytics,
    sessionTracker: SettingsSessionTracker,
    scope: CoroutineScope,
    navigator: NavHostController,
) {
    // The app opens on "main"; settings routes live in the nested "settings_graph".
        composable("main") {
            // The settings button logs settings_opened, starts the settings session and opens
            // settings_graph; navigation does not wait for the session start.
            MainHost(
                onShowSystemUI,
                onHideSystemUI,
                remember(navigator) { ScreenAction(analytics, sessionTracker, scope, navigator, 2) },
            )
        }

        // ── Settings sub-graph ────────────────────────────────────────────────────
        navigation(
            startDestination = "settings",
            route = "settings_graph"
        ) {

            // "settings" is the start destination of settings_graph, so entering the graph lands
            // here.
            composable("settings") { NavGraphDestination(onShowSystemUI, navigator, 11)(this, it) }

            // Appearance (root)
            composable("settings/appearance") { NavGraphDestination(onShowSystemUI, navigator, 12)(this, it) }

            // Wallpapers
            composable("settings/appearance/wallpapers") { NavGraphDestination(onShowSystemUI, navigator, 0)(this, it) }

            // Widgets
            composable("settings/widgets") { NavGraphDestination(onShowSystemUI, navigator, 1)(this, it) }

            // Location & Time
            composable("settings/location-time") { NavGraphDestination(onShowSystemUI, navigator, 2)(this, it) }

            // City Search (sub-screen of Location & Time)
            composable("settings/location-time/search") { NavGraphDestination(onShowSystemUI, navigator, 3)(this, it) }

            // Weather
            composable("settings/weather") { NavGraphDestination(onShowSystemUI, navigator, 4)(this, it) }

            // Alerts
            composable("settings/alerts") { NavGraphDestination(onShowSystemUI, navigator, 5)(this, it) }

            // Screen Care
            composable("settings/screen-care") { NavGraphDestination(onShowSystemUI, navigator, 6)(this, it) }

            // Behavior
            composable("settings/behavior") { NavGraphDestination(onShowSystemUI, navigator, 7)(this, it) }

            // About (root)
            composable("settings/about") { NavGraphDestination(onShowSystemUI, navigator, 8)(this, it) }

            // Credits
            composable("settings/about/credits") { NavGraphDestination(onShowSystemUI, navigator, 9)(this, it) }

            // Diagnostics
            composable("settings/about/diagnostics") { NavGraphDestination(onShowSystemUI, navigator, 10)(this, it) }
        }
}
