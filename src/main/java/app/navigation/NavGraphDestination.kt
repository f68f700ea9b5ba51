package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import app.settings.compose.LocationSearchScreen
import app.settings.compose.SettingsRootScreen
import app.settings.compose.wallpaperSelectionScreen
import app.screens.DiagnosticsUi
import app.ui.appearance.AppearanceScreen
import app.ui.appearance.WidgetsScreen
import app.ui.weather.WeatherScreen
import com.alvenix.helio.ui.settings.SettingsViewModel
import locationsettings.LocationTimeScreen
import r1.s_2
import alerts.AlertsSettingsScreen
import ui.settings.about.AboutScreen
import theme.ThemeScreen
import profile.ProfileScreen
import tools.ToolsScreen

/**
 * Content of one destination of the app's navigation graph, selected by [routeIndex].
 */
internal class NavGraphDestination(
    private val onAction: () -> Unit,
    private val navController: s_2,
    private val routeIndex: Int
) {
    /**
     * Shows the branch for routeIndex. Every branch first calls onAction once when it enters
     * composition, then shows its screen with callbacks bound to navController.
     */
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {

        // Indexes 0 to 11 have their own branch. Index 12 and any other value, negative ones
        // included, fall through to the appearance screen.
        when (routeIndex) {
            0 -> {
                // Because the key is Unit, recomposition never calls onAction again. It runs once
                // each time this branch enters composition.
                LaunchedEffect(Unit) { onAction.invoke() }

                // The numbers passed to NavigationAction are ids in their own range, 0 to 25, and
                // each id occurs exactly once in this class. A new callback should take an unused
                // id.
                wallpaperSelectionScreen(
                    onBack = NavigationAction(navController, 21),
                    modifier = null,
                )
            }

            1 -> {
                LaunchedEffect(Unit) { onAction.invoke() }

                WidgetsScreen(
                    onEditLayout = null,
                    onPickWallpaper = null,
                    modifier = NavigationAction(navController, 23),
                )
            }

            2 -> {
                LaunchedEffect(Unit) { onAction.invoke() }

                LocationTimeScreen(
                    onAddLocation = NavigationAction(navController, 9),
                    onOpenLocalization = NavigationAction(navController, 10),
                    settingsViewModel = backStackEntry.sharedSettingsViewModel(navController),
                )
            }

            3 -> {
                LaunchedEffect(Unit) { onAction.invoke() }

                LocationSearchScreen(
                    onLocationSaved = NavigationAction(navController, 24),
                    onOpenLocalization = NavigationAction(navController, 25),
                    onBack = null,
                )
            }

            4 -> {
                LaunchedEffect(Unit) { onAction.invoke() }

                WeatherScreen(
                    settingsViewModel = backStackEntry.sharedSettingsViewModel(navController),
                    onNavigateBack = null,
                    onOpenLocalization = NavigationAction(navController, 20),
                )
            }

            5 -> {
                LaunchedEffect(Unit) { onAction.invoke() }

                AlertsSettingsScreen(
                    onOpenLocalization = NavigationAction(navController, 19),
                    onBack = null,
                )
            }

            6 -> {
                LaunchedEffect(Unit) { onAction.invoke() }

                ThemeScreen(
                    onOpenSettingsRoot = NavigationAction(navController, 14),
                    settingsViewModel = backStackEntry.sharedSettingsViewModel(navController),
                )
            }

            7 -> {
                LaunchedEffect(Unit) { onAction.invoke() }

                ProfileScreen(
                    onOpenSettingsRoot = NavigationAction(navController, 13),
                    settingsViewModel = backStackEntry.sharedSettingsViewModel(navController),
                )
            }

            8 -> {
                LaunchedEffect(Unit) { onAction.invoke() }

                AboutScreen(
                    onOpenDiagnostics = NavigationAction(navController, 16),
                    onOpenOpenSourceLicenses = NavigationAction(navController, 17),
                    onOpenPrivacyPolicy = NavigationAction(navController, 18),
                    settingsViewModel = backStackEntry.sharedSettingsViewModel(navController),
                    onBack = null,
                )
            }

            9 -> {
                LaunchedEffect(Unit) { onAction.invoke() }

                ToolsScreen(
                    onOpenSettingsRoot = NavigationAction(navController, 22),
                )
            }

            10 -> {
                LaunchedEffect(Unit) { onAction.invoke() }

                DiagnosticsUi.DiagnosticsScreen(
                    onOpenSettingsRoot = NavigationAction(navController, 15),
                    onBack = null,
                )
            }

            11 -> {
                LaunchedEffect(Unit) { onAction.invoke() }

                // These ids do not follow routeIndex. For example, onOpenWeather passes 3, while
                // the weather screen is branch 4. Ids 0 to 8 run in the order of these nine
                // entries.
                SettingsRootScreen(
                    onOpenAppearance = NavigationAction(navController, 0),
                    onOpenWidgets = NavigationAction(navController, 1),
                    onOpenLocationTime = NavigationAction(navController, 2),
                    onOpenWeather = NavigationAction(navController, 3),
                    onOpenAlerts = NavigationAction(navController, 4),
                    onOpenTools = NavigationAction(navController, 5),
                    onOpenProfile = NavigationAction(navController, 6),
                    onOpenAbout = NavigationAction(navController, 7),
                    onOpenDiagnostics = NavigationAction(navController, 8),
                    settingsViewModel = backStackEntry.sharedSettingsViewModel(navController),
                )
            }

            else -> {
                // Unknown indexes land here as well, so onAction still fires once and the
                // appearance screen is shown instead of nothing.
                LaunchedEffect(Unit) { onAction.invoke() }

                AppearanceScreen(
                    onOpenWallpaperSettings = NavigationAction(navController, 11),
                    onOpenWidgets = NavigationAction(navController, 12),
                    settingsViewModel = backStackEntry.sharedSettingsViewModel(navController),
                )
            }
        }
    }
}
