/*
 * Bodies run inside a FlowCollector; scheduleAutoDim pulls update availability and prefs from a
 * triple and passes them, with the shared scheduler, to AutoDimScheduleLambda.
 */
package screencare.autodim

import app.update.UpdateAvailability
import com.alvenix.helio.domain.models.ScreenCarePrefs
import com.alvenix.helio.service.appupdate.AppUpdateForegroundScheduler
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

/**
 * Suspending flow-transform bodies: the auto-dim schedule, a mapped emit and an emit of a five-value combine.
 */
class UpdateSuspendLambda(
    private val scheduler: AppUpdateForegroundScheduler
) {
    /**
     * The triple's first item is ignored, and a wrong type in the second or third throws
     * ClassCastException. The inner flow emits nothing, so emitAll only suspends until
     * invokeSuspend returns.
     */
    suspend fun FlowCollector<Any?>.scheduleAutoDim(input: Triple<*, *, *>) {
        val availability = input.second as UpdateAvailability
        val prefs = input.third as ScreenCarePrefs
        emitAll(flow<Any?> { AutoDimScheduleLambda(availability, scheduler, prefs).invokeSuspend() })
    }
    suspend fun FlowCollector<Any?>.emitTransformed(transform: suspend (Any?) -> Any?, value: Any?) {
        emit(transform(value))
    }
    /**
     * Only the first five elements are used, so args must hold at least five.
     */
    suspend fun FlowCollector<Any?>.emitFromArray(f: suspend (Any?, Any?, Any?, Any?, Any?) -> Any?, args: Array<Any?>) {
        emit(f(args[0], args[1], args[2], args[3], args[4]))
    }
}
