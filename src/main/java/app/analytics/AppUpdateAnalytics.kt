package app.analytics

import app.update.AvailableState
import app.update.DownloadFailedState
import app.update.UpdateAvailability

/**
 * App update lifecycle analytics. [track] sends one event with its params; the events without a
 * method here (app_update_completed, app_update_escalation_shown) are sent through it directly.
 */
class AppUpdateAnalytics(val track: (String, Map<String, Any?>) -> Unit) {

    /**
     * delay_seconds is passed as a Long, not converted to text.
     */
    fun trackApplyScheduled(strategy: String, delaySeconds: Long) {
        track("app_update_apply_scheduled", mapOf("strategy" to strategy, "delay_seconds" to delaySeconds))
    }

    fun trackUpdateCheck(state: UpdateAvailability) {
        val props = mutableMapOf<String, Any>()
        // Only AvailableState and DownloadFailedState add a second property; every other state is
        // logged as no_update.
        when (state) {
            is AvailableState -> { props["result"] = "available"; props["priority"] = state.priority }
            is DownloadFailedState -> { props["result"] = "error"; props["error_code"] = state.errorCode }
            else -> props["result"] = "no_update"
        }
        track("app_update_check", props)
    }

    fun trackDismissed(targetVersionCode: Int, state: String) {
        track("app_update_dismissed", mapOf("state" to state, "target_version_code" to targetVersionCode))
    }

    fun trackStarted(targetVersionCode: Int, trigger: String) {
        track("app_update_started", mapOf("target_version_code" to targetVersionCode, "trigger" to trigger))
    }
}
