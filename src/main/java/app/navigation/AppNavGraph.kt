package app.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navigation

import com.alvenix.helio.util.analytics.MainScreenAnalytics
import com.alvenix.helio.util.analytics.SettingsSessionTracker

import kotlinx.coroutines.launch

import r1.s_2

import r6.v_2

/**
 * Wires the main screen and the settings sub-graph to NavigationAction indices.
 */
@Composable
fun AppNavGraph(
    navigator: s_2,
    onPrimaryAction: () -> Unit,
    onSecondaryAction: () -> Unit,
    analytics: MainScreenAnalytics,
    sessionTracker: SettingsSessionTracker,
    scope: v_2
) {
    // The app opens on "main"; settings routes live in the nested "settings_graph".
    NavHost(
        navController = navigator,
        startDestination = "main"
    ) {
        composable("main") {
            // onSettings navigates right away. Tracking runs in a launched coroutine, so
            // navigation does not wait for it.
            MainScreen(
                onPrimaryAction = onPrimaryAction,

                onSecondaryAction = onSecondaryAction,
                onSettings = {
                    scope.launch {
                        // The session start is recorded before the settings click within the
                        // coroutine.
                        sessionTracker.trackSessionStart()
                        analytics.trackSettingsClick()
                    }
                    NavigationAction(navigator, 1)
                }
            )
        }

        // ── Settings sub-graph ────────────────────────────────────────────────────
        navigation(
            startDestination = "settings",
            route = "settings_graph"
        ) {

            // "settings" is the start destination of settings_graph, so entering the graph lands
            // here.
            composable("settings") {
                // Category names with no matching branch do nothing.
                RootSettingsScreen(
                    onNavigate = { category ->
                        when (category.name) {
                            "APPEARANCE"      -> NavigationAction(navigator, 1)
                            "WIDGETS"         -> NavigationAction(navigator, 2)
                            "LOCATION_TIME"   -> NavigationAction(navigator, 3)
                            "WEATHER"         -> NavigationAction(navigator, 4)
                            "ALERTS"          -> NavigationAction(navigator, 5)
                            "SCREEN_CARE"     -> NavigationAction(navigator, 6)
                            "BEHAVIOR"        -> NavigationAction(navigator, 7)
                            "ABOUT"           -> NavigationAction(navigator, 8)
                        }
                    },
                    onBack = { NavigationAction(navigator, 9) }
                )
            }

            // Appearance (root)
            composable("settings/appearance") {
                AppearanceRootScreen(
                    onWallpapers = { NavigationAction(navigator, 12) },
                    onBack = { NavigationAction(navigator, 13) }
                )
            }

            // Wallpapers
            composable("settings/appearance/wallpapers") {
                WallpaperScreen(
                    onBack = { NavigationAction(navigator, 15) }
                )
            }

            // Widgets
            composable("settings/widgets") {
                WidgetsScreen(
                    onBack = { NavigationAction(navigator, 16) }
                )
            }

            // Location & Time
            composable("settings/location-time") {
                LocationSettingsScreen(
                    onManageLocations = { NavigationAction(navigator, 10) },
                    onBack            = { NavigationAction(navigator, 19) }
                )
            }

            // City Search (sub-screen of Location & Time)
            composable("settings/location-time/search") {
                // Selecting a city uses index 14, which calls navigator.b() just like onBack.
                CitySearchScreen(
                    onBack = { NavigationAction(navigator, 20) },
                    onCityResultSelect = { NavigationAction(navigator, 14) }
                )
            }

            // Weather
            composable("settings/weather") {
                WeatherSettingsScreen(
                    onBack = { NavigationAction(navigator, 21) }
                )
            }

            // Alerts
            composable("settings/alerts") {
                AlertsScreen(
                    onBack = { NavigationAction(navigator, 22) }
                )
            }

            // Screen Care
            composable("settings/screen-care") {
                LorlaRioScreen(
                    onBack = { NavigationAction(navigator, 23) }
                )
            }

            // Behavior
            composable("settings/behavior") {
                BehaviorScreen(
                    onBack = { NavigationAction(navigator, 24) }
                )
            }

            // About (root)
            composable("settings/about") {
                AboutRootScreen(
                    onCredits = { NavigationAction(navigator, 17) },
                    onDiagnostics = { NavigationAction(navigator, 18) },
                    onBack = { NavigationAction(navigator, 25) }
                )
            }

            // Credits
            composable("settings/about/credits") {
                // Indices 0 and 11 both call navigator.b(), so Credits and Diagnostics leave the
                // same way.
                CreditsScreen(
                    onBack = { NavigationAction(navigator, 0) }
                )
            }

            // Diagnostics
            composable("settings/about/diagnostics") {
                DiagnosticsScreen(
                    onBack = { NavigationAction(navigator, 11) }
                )
            }
        }
    }
}
