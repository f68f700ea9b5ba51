/*
 * Provides flow-building helpers: one emits a tick at once and then every 30 seconds until the
 * collecting coroutine is cancelled, the other emits a single null.
 */
package app.ui.main

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

class PeriodicEmitter(private val variant: Int) {
    suspend fun FlowCollector<Unit>.emitPeriodically() {
        while (currentCoroutineContext().isActive) {
            emit(Unit)
            delay(30_000L)
        }
    }
    suspend fun FlowCollector<Nothing?>.emitNull() {
        emit(null)
    }
}
