package app.screens

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TooltipState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import app.analytics.ChipKind
import app.analytics.startSettingsSession
import app.diagnostics.LogFileInfo
import app.ui.effects.EffectCollector
import com.alvenix.helio.domain.models.WallpaperSlot
import com.alvenix.helio.ui.diagnostics.DiagnosticsViewModel
import com.alvenix.helio.ui.settings.SettingsViewModel
import com.alvenix.helio.util.analytics.MainScreenAnalytics
import com.alvenix.helio.util.analytics.SettingsSessionTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Callback shared by several screens; [kind] selects the action that runs
 * and how the four captured values are read.
 */
@OptIn(ExperimentalMaterial3Api::class)
class ScreenAction(
    private val host: Any?,
    private val receiver: Any?,
    private val argument: Any?,
    private val extra: Any?,
    private val kind: Int,
) : () -> Unit {

    /**
     * Reorders the arguments so the scope becomes host and the analytics object becomes receiver,
     * which is where kinds 1 and 2 read them.
     */
    constructor(
        analytics: MainScreenAnalytics,
        argument: Any?,
        scope: CoroutineScope,
        extra: Any?,
        kind: Int,
    ) : this(scope, analytics, argument, extra, kind)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // Any kind other than 0 to 2 picks a wallpaper (3). Each cast throws ClassCastException
        // if the captured values don't match the kind.
        when (kind) {
            0 -> {
                // Share a single log file
                val scope = host as CoroutineScope
                val diagViewModel = receiver as DiagnosticsViewModel
                val file = argument as LogFileInfo
                val actions = extra as ActionCallbacks
                scope.launch { EffectCollector(2, diagViewModel, file, actions).run(this) }
            }
            1 -> {
                // Chip tapped on the main screen: log it and show its tooltip
                val analytics = receiver as MainScreenAnalytics
                val chip = argument as ChipKind
                val scope = host as CoroutineScope
                val tooltipState = extra as TooltipState
                analytics.logTooltipShown(chip)
                // show() suspends, so it needs a coroutine. The tap is logged even if the tooltip
                // never appears.
                scope.launch { tooltipState.show() }
            }
            2 -> {
                // Open settings: log the event, start the session and navigate
                val analytics = receiver as MainScreenAnalytics
                val tracker = argument as SettingsSessionTracker
                val scope = host as CoroutineScope
                val navController = extra as NavHostController
                // The empty second argument leaves the logged line as just the event name.
                Timber.tag("Analytics").d("event %s%s", "settings_opened", "")
                analytics.firebaseAnalytics.logEvent("settings_opened", null)
                scope.launch { tracker.startSettingsSession() }
                // Navigation does not wait for startSession to finish.
                navController.navigate("settings_graph")
            }
            else -> {
                // Pick a custom wallpaper image for the slot
                val settingsViewModel = host as SettingsViewModel
                val slot = receiver as WallpaperSlot
                val pickLauncher = argument as ActivityResultLauncher<Array<String>>
                val pendingSlotKey = extra as MutableState<Any?>
                if (settingsViewModel.canImportCustomWallpaper()) {
                    // The slot key is stored before the picker opens, so it is set when the picker
                    // returns. If import is not allowed, neither the key nor the picker is
                    // touched.
                    pendingSlotKey.value = slot.prefsKey
                    pickLauncher.launch(arrayOf("image/*"))
                }
            }
        }
    }
}
