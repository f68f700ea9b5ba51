/*
 * Builds the navigation host and the full-screen main surface. AppNavGraph turns the charging flow
 * into Compose state and keeps the screen on while charging. It gets the analytics objects from a
 * Hilt entry point, starts an effect collector tied to the nav controller, and builds a NavHost
 * that starts at "main". MainHost shows or hides the system bars when the screen is tapped.
 * sharedSettingsViewModel scopes a Hilt view model to the "settings_graph" back stack entry, so
 * that graph's screens share one instance.
 */
package app.navigation

import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.alvenix.helio.util.PowerConnectionUtil
import kotlinx.coroutines.flow.channelFlow
import app.ui.effects.EffectCollector
import app.ui.main.MainScreen

@Composable
fun AppNavGraph(
    powerConnectionUtil: PowerConnectionUtil,
    onShowSystemUI: () -> Unit,
    onHideSystemUI: () -> Unit,
    onChargerConnected: () -> Unit,
    navController: NavHostController = rememberNavController(),
) {
    val context = androidx.compose.ui.platform.LocalContext.current
    // Values are collected only while the lifecycle is at least STARTED, and the state reads false
    // until the first emission.
    val isCharging by channelFlow {
        powerConnectionUtil.isCharging.collect { send(it) }
    }.collectAsStateWithLifecycle(initialValue = false)
    // Null when the context is not an AppCompatActivity, and the window calls below then do
    // nothing.
    val activity = context as? AppCompatActivity

    // Keep the screen on while the charger is connected
    DisposableEffect(isCharging) {
        // Each change of isCharging first runs onDispose, which clears the flag. A false-to-true
        // change then adds the flag and calls onChargerConnected once.
        if (isCharging) {
            activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            onChargerConnected()
        }
        onDispose {
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    // Keyed on context, so the entry point is looked up once per context and not on every
    // recomposition.
    val mainAnalyticsEntryPoint = remember(context) {
        dagger.hilt.android.EntryPointAccessors.fromApplication(context, com.alvenix.helio.di.MainAnalyticsEntryPoint::class.java)
    }
    val mainAnalytics = remember(mainAnalyticsEntryPoint) { mainAnalyticsEntryPoint.mainScreenAnalytics() }
    val settingsSessionTracker = remember(mainAnalyticsEntryPoint) { mainAnalyticsEntryPoint.settingsSessionTracker() }
    // This scope is cancelled when AppNavGraph leaves the composition, which also cancels any
    // session report still running in it.
    val coroutineScope = androidx.compose.runtime.rememberCoroutineScope()

    // Keyed on navController, so the collector restarts only if a different controller is passed
    // in.
    androidx.compose.runtime.LaunchedEffect(navController) {
        // Follows the back stack; leaving the settings graph ends the settings session, whose
        // report runs in the composition's scope.
        EffectCollector(4, navController, settingsSessionTracker, coroutineScope).run(this)
    }

    NavHost(
        navController = navController,
        startDestination = "main"
    ) {
        appNavDestinations(onShowSystemUI, onHideSystemUI, mainAnalytics, settingsSessionTracker, coroutineScope, navController)
    }
}

@Composable
fun MainHost(onShowSystemUI: () -> Unit, onHideSystemUI: () -> Unit, onSettingsClick: () -> Unit) {
        // Starts false, so the first effect run hides the bars.
        val (barsVisible, setBarsVisible) = remember { mutableStateOf(false) }

        // Runs on first composition (bars hidden) and again whenever a tap flips barsVisible.
        LaunchedEffect(barsVisible) { if (barsVisible) onShowSystemUI() else onHideSystemUI() }

        val interactionSource = remember { androidx.compose.foundation.interaction.MutableInteractionSource() }

        Box(
            modifier =
                Modifier
                    .fillMaxSize()
                    .background(Color.Black)
                    .clickable(
                        interactionSource = interactionSource, indication = null, // No ripple effect
                    ) {
                        // A tap on the screen shows or hides the system bars.
                        setBarsVisible(!barsVisible)
                    },
            contentAlignment = androidx.compose.ui.Alignment.TopStart,
        ) {
            MainScreen(onSettingsClick, barsVisible)
        }
    }

@Composable
fun sharedSettingsViewModel(navBackStackEntry: androidx.navigation.NavBackStackEntry, navController: NavHostController): com.alvenix.helio.ui.settings.SettingsViewModel {
    val navGraphRoute = "settings_graph"
    // getBackStackEntry throws if "settings_graph" is not on the back stack, so this may only be
    // called from inside that graph.
    val parentEntry = remember(navBackStackEntry) {
        navController.getBackStackEntry(navGraphRoute)
    }
    // With the graph entry as owner, every settings screen gets the same view model until the
    // graph is popped.
    return hiltViewModel(parentEntry)
}
