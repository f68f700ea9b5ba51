/*
 * Turns the array of combined flow values into a single emission whose shape depends on kind. Kind
 * 0 yields the set of alert categories whose paired flag is true. Kind 1 builds
 * WidgetVisibilityPrefs from the first seventeen booleans, in positional order. Any other kind
 * builds a map from the pairs, where a later duplicate key overrides an earlier one.
 */
package app.alerts.evaluation

import app.ui.main.WidgetVisibilityPrefs
import app.weather.event.AlertCategory
import kotlinx.coroutines.flow.FlowCollector

/** Emits the combined values of several flows, shaped according to [kind]. */
internal class AlertStreamEmitter(private val kind: Int) {
    @Suppress("UNCHECKED_CAST") // outputs arrive as Array<Any?>; cast to typed arrays
    suspend fun emit(
        collector: FlowCollector<Any?>,
        payload: Array<Any?>,
    ) {
        when (kind) {
            // Only pairs whose second value is true contribute their first value, and duplicates
            // collapse in the set.
            0 ->
                collector.emit(
                    (payload as Array<Pair<*, *>>)
                        .filter { it.second as Boolean }
                        .map { it.first as AlertCategory }
                        .toSet(),
                )
            1 -> {
                // The payload needs at least seventeen entries, and their index order must match
                // the constructor's parameter order.
                val flags = payload as Array<Boolean>
                collector.emit(
                    WidgetVisibilityPrefs(
                        flags[0],
                        flags[1],
                        flags[2],
                        flags[3],
                        flags[4],
                        flags[5],
                        flags[6],
                        flags[7],
                        flags[8],
                        flags[9],
                        flags[10],
                        flags[11],
                        flags[12],
                        flags[13],
                        flags[14],
                        flags[15],
                        flags[16],
                    ),
                )
            }
            else ->
                collector.emit(
                    mapOf(*(payload as Array<Pair<Any?, Any?>>)),
                )
        }
    }
}
