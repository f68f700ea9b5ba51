/*
 * Logs an app-update analytics event, then launches the update flow on the given activity.
 */
package app.ui.main

import android.app.Activity
import app.update.AvailableState
import com.alvenix.helio.ui.main.MainViewModel

internal class AppUpdateBannerJob(
    private val mode: Int,
    private val model: MainViewModel,
    private val activity: Activity
) {
    suspend operator fun invoke() {
        val state = model.appUpdateRepository.state.value
        // Any state other than AvailableState reports version code 0.
        val versionCode = (state as? AvailableState)?.availableVersionCode ?: 0
        // Mode 0 picks the banner event; any other value picks the chip event.
        val event = when (mode) {
            0 -> "available_banner_install"
            else -> "available_chip_tap"
        }
        model.appUpdateAnalytics.logEvent(versionCode, event)
        model.appUpdateRepository.launchUpdateFlow(activity)
    }

}
