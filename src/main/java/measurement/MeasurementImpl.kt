/*
 * Exposes measurement calls as AsyncResult values. The status, source and trigger calls each start
 * a task as a coroutine in a scope built on the background dispatcher and hand the deferred work
 * to nativeAsyncHandler. The instance passes itself to each task, so the tasks can reach the
 * service it holds.
 */
package measurement

import android.net.Uri
import android.view.InputEvent
import requests.AppAttributionRequest
import requests.DeletionRequest
import requests.WebSourceRegistrationRequest
import requests.WebTriggerRegistrationRequest
import app.alerts.evaluation.BackgroundTask
import app.ui.effects.EffectCollector
import concurrent.AsyncResult
import util.ArrayUtils
import runtime.ResultUtils
import coroutines.CoroutineBuilders
import coroutines.CoroutineDispatchers
import registration.RegisterTriggerTask

class MeasurementImpl(val service: ResultUtils) : MeasurementApi() {
    /**
     * The scope helper is called on every call rather than kept as a field, so this object holds
     * no scope between calls.
     */
    override fun getMeasurementApiStatus(): AsyncResult {
        return ArrayUtils.nativeAsyncHandler(CoroutineBuilders.async(CoroutineBuilders.createScope(CoroutineDispatchers.background), null, BackgroundTask(11, this, null), 3))
    }

    /**
     * The input event is optional and goes to the task unchanged, together with the source URI.
     */
    fun registerSource(attributionSource: Uri, event: InputEvent?): AsyncResult {
        return ArrayUtils.nativeAsyncHandler(CoroutineBuilders.async(CoroutineBuilders.createScope(CoroutineDispatchers.background), null, EffectCollector(this, attributionSource, event, null, 13), 3))
    }

    override fun registerTrigger(trigger: Uri): AsyncResult {
        return ArrayUtils.nativeAsyncHandler(CoroutineBuilders.async(CoroutineBuilders.createScope(CoroutineDispatchers.background), null, RegisterTriggerTask(this, trigger, null), 3))
    }

    fun deleteRegistrations(deletionRequest: DeletionRequest): AsyncResult {
        throw NullPointerException()
    }

    fun registerWebSource(request: WebSourceRegistrationRequest): AsyncResult {
        throw NullPointerException()
    }

    fun registerWebTrigger(request: WebTriggerRegistrationRequest): AsyncResult {
        throw NullPointerException()
    }

    fun registerAppAttribution(request: AppAttributionRequest): AsyncResult {
        throw NullPointerException()
    }

}
