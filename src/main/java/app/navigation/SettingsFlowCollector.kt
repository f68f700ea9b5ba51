package app.navigation

import androidx.activity.BackEventCompat
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination.Companion.hierarchy
import app.flow.DistinctSpec
import app.flow.emitWithDelay
import app.dalvelin.Uninitialized
import app.dalvelin.withContextUndispatched
import app.internal.threadContextElements
import app.ui.SettingsUiState
import com.alvenix.helio.util.analytics.SettingsSessionTracker
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import timber.log.Timber

// One collector class shared by several flows; [kind] selects what emit does with the captured values.
class SettingsFlowCollector(
    val state: Any?,
    val dependency: Any?,
    val extra: Any?,
    val kind: Int,
) : FlowCollector<Any?> {

    constructor(matched: kotlin.jvm.internal.Ref.BooleanRef, downstream: FlowCollector<Any?>, predicate: suspend (Any?) -> Boolean) :
        this(matched, downstream, predicate, kind = 4)

    /**
     * The thread context elements and the emit reference are computed once here, not on every
     * emit.
     */
    constructor(delegate: FlowCollector<Any?>, latestValue: CoroutineContext) :
        this(latestValue, threadContextElements(latestValue), emitReference(delegate), kind = 6)

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val entry = value as NavBackStackEntry
                val onSettingsRoot = entry.destination.hierarchy.any { r -> r.route == "settings_graph" }
                val wasInSettings = state as kotlin.jvm.internal.Ref.BooleanRef
                // Only a change from inside the settings graph to outside it flushes; repeated
                // entries outside settings do nothing, because the flag is already false.
                if (wasInSettings.element && !onSettingsRoot) {
                    // Leaving the settings graph ends the session: report what was collected since it started.
                    val tracker = dependency as SettingsSessionTracker
                    val scope = extra as CoroutineScope
                    val snapshot = tracker.sessionSnapshot
                    if (snapshot == null) {
                        Timber.tag("Analytics").d("settings-session: flush called without start, skip")
                    } else {
                        // The snapshot is cleared before the report is launched, so a later exit
                        // without a new start logs and skips instead of reporting the same session
                        // twice.
                        tracker.sessionSnapshot = null
                        scope.launch { tracker.report(snapshot) }
                    }
                }
                // Updated after the check so the next entry is compared with this one.
                wasInSettings.element = onSettingsRoot
            }
            1 -> {
                val backEvent = value as BackEventCompat
                val entriesCount = (state as State<List<*>>).value.size
                // With one entry or none, neither the flag nor the progress is written.
                if (entriesCount <= 1) return

                (dependency as MutableState<Boolean>).value = true
                (extra as MutableFloatState).floatValue = backEvent.progress
            }
            2 -> {
                val shouldShow = value as Boolean
                val s = dependency as SettingsUiState
                (state as ProduceStateScope<Boolean>).value = if (shouldShow) {
                    val m = extra as State<(Any?, Any?) -> Boolean>
                    m.value.invoke(s.source.current(), s.state.value)
                } else {
                    // Without a show request the stored lambda is not read.
                    false
                }
            }
            3 -> {
                // Passes a value on only when its key differs from the previous one.
                val spec = state as DistinctSpec
                val lastKey = dependency as Ref.ObjectRef<Any?>
                val keyValue = spec.keySelector(value)
                val prev = lastKey.element
                // Uninitialized is compared by identity, so the first value always passes,
                // whatever areEquivalent would say.
                if (prev !== Uninitialized && spec.areEquivalent(prev, keyValue)) return
                lastKey.element = keyValue
                val downstream = extra as FlowCollector<Any?>
                downstream.emit(value)
            }
            4 -> {
                // Drops values while the predicate holds, then passes everything through.
                val flags1 = state as kotlin.jvm.internal.Ref.BooleanRef
                // Once a value has passed, the predicate is never called again.
                if (flags1.element) { (dependency as FlowCollector<Any?>).emit(value); return }
                // While the predicate returns true, the value is dropped and the flag stays false.
                if ((extra as suspend (Any?) -> Boolean)(value)) return
                flags1.element = true
                (dependency as FlowCollector<Any?>).emit(value)
            }
            5 -> {
                val f = state as kotlin.jvm.internal.Ref.IntRef
                f.element++
                if (f.element < 1) {
                    (dependency as FlowCollector<Any?>).emit(value)
                    return
                }
                emitWithDelay(dependency as FlowCollector<Any?>, value, extra)
            }
            else -> withContextUndispatched(state as CoroutineContext, value, dependency, extra as suspend (Any?) -> Unit)
        }
    }
}

// Created once per collector so every emit reuses the same suspend reference.
private fun emitReference(downstream: FlowCollector<Any?>): suspend (Any?) -> Unit = { downstream.emit(it) }
