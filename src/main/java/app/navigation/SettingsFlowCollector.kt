/*
 * Turns back stack emissions into settings-session flushes. When an entry outside any
 * "settings_graph" hierarchy follows one inside it, the tracker's cached snapshot is flushed on
 * the given scope. The BooleanRef in state remembers the previous entry's membership between
 * calls.
 */
package app.navigation

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination.Companion.hierarchy
import app.analytics.flushSettingsChanges
import com.alvenix.helio.util.analytics.SettingsSessionTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import timber.log.Timber

// Collects the back stack (kind 0): leaving the settings graph ends the settings session.
class SettingsFlowCollector(
    val state: Any?,
    val dependency: Any?,
    val extra: Any?,
    val kind: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Every kind value takes the else branch.
        when (kind) {
            else -> {
                val entry = value as NavBackStackEntry
                // Parent graphs count too, so nested settings screens are treated as inside.
                val onSettingsRoot = entry.destination.hierarchy.any { r -> r.route == "settings_graph" }
                val wasInSettings = state as kotlin.jvm.internal.Ref.BooleanRef
                if (wasInSettings.element && !onSettingsRoot) {
                    // Leaving the settings graph ends the session: report what was collected since it started.
                    val tracker = dependency as SettingsSessionTracker
                    val scope = extra as CoroutineScope
                    val snapshot = tracker.settingsCache
                    if (snapshot == null) {
                        Timber.tag("Analytics").d("settings-session: flush called without start, skip")
                    } else {
                        // Cleared first, so another exit before settingsCache is set again logs
                        // the skip instead of flushing twice.
                        tracker.settingsCache = null
                        scope.launch { tracker.flushSettingsChanges(snapshot) }
                    }
                }
                // Stored on every emission, so the next emission is compared against this entry.
                wasInSettings.element = onSettingsRoot
            }
        }
    }
}

