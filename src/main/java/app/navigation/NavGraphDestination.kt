/*
 * Renders the Compose content for one settings-area destination, picked by an integer index fixed
 * at construction. When the navigation host invokes it, the matching branch starts a launched
 * effect that fires onAction and then composes its screen. Every screen callback is a
 * NavigationAction built from the shared controller and a numeric id. Across all branches the ids
 * 0 through 25 each appear exactly once, so no two callbacks share an id. Most screens also get
 * the result of sharedSettingsViewModel for the current back stack entry; the alerts, location
 * search, credits and diagnostics screens get none.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import app.compose.CreditsScreen
import app.settings.compose.BehaviorScreen
import app.settings.compose.LocationSearchScreen
import app.settings.compose.SettingsRootScreen
import app.settings.compose.wallpaperSelectionScreen
import app.screens.DiagnosticsScreen
import app.ui.appearance.AppearanceScreen
import app.ui.appearance.WidgetsScreen
import app.ui.weather.WeatherScreen
import locationsettings.LocationTimeScreen
import screencare.screenCareScreen
import alerts.AlertsSettingsScreen
import ui.settings.about.AboutScreen

/**
 * Content of one destination of the app's navigation graph, selected by [routeIndex].
 */
internal class NavGraphDestination(
    private val onAction: () -> Unit,
    private val navController: NavHostController,
    private val routeIndex: Int
) {
    /**
     * The animated content scope is accepted to fit the destination signature, and the back stack
     * entry is forwarded only to sharedSettingsViewModel.
     */
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {

        // routeIndex never changes for an instance, so every recomposition takes the same branch;
        // an instance built with 4 always shows the weather screen.
        when (routeIndex) {
            0 -> {
                // Keyed on Unit, this runs onAction once when the destination enters composition,
                // not on later recompositions. It runs again only if the destination leaves
                // composition and comes back.
                LaunchedEffect(Unit) { onAction.invoke() }

                wallpaperSelectionScreen(
                    onBack = NavigationAction(navController, 21),
                    viewModel = sharedSettingsViewModel(backStackEntry, navController),
                )
            }

            1 -> {
                LaunchedEffect(Unit) { onAction.invoke() }

                WidgetsScreen(
                    onBack = NavigationAction(navController, 23),
                    settingsViewModel = sharedSettingsViewModel(backStackEntry, navController),
                )
            }

            2 -> {
                LaunchedEffect(Unit) { onAction.invoke() }

                // This screen gets two separate actions: id 9 for back and id 10 for opening the
                // location search.
                LocationTimeScreen(
                    onBack = NavigationAction(navController, 9),
                    onNavigateToLocationSearch = NavigationAction(navController, 10),
                    model = sharedSettingsViewModel(backStackEntry, navController),
                )
            }

            3 -> {
                LaunchedEffect(Unit) { onAction.invoke() }

                // Picking a place goes back just like the back arrow.
                LocationSearchScreen(
                    onBack = NavigationAction(navController, 25),
                    onLocationSelected = NavigationAction(navController, 24),
                )
            }

            4 -> {
                LaunchedEffect(Unit) { onAction.invoke() }

                WeatherScreen(
                    onBack = NavigationAction(navController, 20),
                    settingsViewModel = sharedSettingsViewModel(backStackEntry, navController),
                )
            }

            5 -> {
                LaunchedEffect(Unit) { onAction.invoke() }

                // Only a back action is passed here, with no settings view model.
                AlertsSettingsScreen(
                    onBack = NavigationAction(navController, 19),
                )
            }

            6 -> {
                LaunchedEffect(Unit) { onAction.invoke() }

                screenCareScreen(
                    onBack = NavigationAction(navController, 14),
                    viewModel = sharedSettingsViewModel(backStackEntry, navController),
                )
            }

            7 -> {
                LaunchedEffect(Unit) { onAction.invoke() }

                BehaviorScreen(
                    onBack = NavigationAction(navController, 13),
                    viewModel = sharedSettingsViewModel(backStackEntry, navController),
                )
            }

            8 -> {
                LaunchedEffect(Unit) { onAction.invoke() }

                // The bare hiltViewModel() call takes its owner from LocalViewModelStoreOwner, so
                // the about model is resolved separately from the shared settings model passed
                // beside it.
                AboutScreen(
                    onBack = NavigationAction(navController, 16),
                    onCredits = NavigationAction(navController, 17),
                    onDiagnostics = NavigationAction(navController, 18),
                    settingsViewModel = sharedSettingsViewModel(backStackEntry, navController),
                    aboutViewModel = hiltViewModel(),
                )
            }

            9 -> {
                LaunchedEffect(Unit) { onAction.invoke() }

                // Like alerts and diagnostics, credits receives only a back action, id 22.
                CreditsScreen(
                    onBack = NavigationAction(navController, 22),
                )
            }

            10 -> {
                LaunchedEffect(Unit) { onAction.invoke() }

                DiagnosticsScreen(
                    onBack = NavigationAction(navController, 15),
                )
            }

            11 -> {
                LaunchedEffect(Unit) { onAction.invoke() }

                // Id 0 goes back; ids 1 to 8 open the eight categories in the order listed.
                SettingsRootScreen(
                    onBack = NavigationAction(navController, 0),
                    onNavigateToAppearance = NavigationAction(navController, 1),
                    onNavigateToWidgets = NavigationAction(navController, 2),
                    onNavigateToLocationTime = NavigationAction(navController, 3),
                    onNavigateToWeather = NavigationAction(navController, 4),
                    onNavigateToAlerts = NavigationAction(navController, 5),
                    onNavigateToScreenCare = NavigationAction(navController, 6),
                    onNavigateToBehavior = NavigationAction(navController, 7),
                    onNavigateToAbout = NavigationAction(navController, 8),
                    model = sharedSettingsViewModel(backStackEntry, navController),
                )
            }

            else -> {
                // Every index outside 0 to 11 lands here, so 12 or -1 both show the appearance
                // screen rather than failing.
                LaunchedEffect(Unit) { onAction.invoke() }

                // Id 11 is back and id 12 opens the wallpaper picker. That picker is shown by
                // index 0, whose own back action uses id 21.
                AppearanceScreen(
                    onBack = NavigationAction(navController, 11),
                    onNavigateToWallpapers = NavigationAction(navController, 12),
                    model = sharedSettingsViewModel(backStackEntry, navController),
                )
            }
        }
    }
}
