/*
 * Singleton holding the update repository, preferences, clock and analytics that MainActivity's
 * foreground update work uses. checkForegroundUpdates collects the repository's update status and
 * hands it to analytics. onConditionsChanged takes the second and third items of a conditions
 * triple and passes them, with this scheduler, to AutoDimScheduleLambda, which performs the wait
 * and the apply.
 */
package com.alvenix.helio.service.appupdate

import app.analytics.AppUpdateAnalytics
import app.update.AppUpdateRepository
import app.update.UpdateAvailability
import com.alvenix.helio.data.preferences.AppPreferences
import com.alvenix.helio.domain.models.ScreenCarePrefs
import com.alvenix.helio.util.time.TimeProvider
import javax.inject.Inject
import javax.inject.Singleton
import screencare.autodim.AutoDimScheduleLambda

/**
 * The update work MainActivity runs while it is in the foreground: the update check, and the
 * apply of a downloaded update at the time the screen-care settings give.
 */
@Singleton
class AppUpdateForegroundScheduler @Inject constructor(
    val appUpdateRepository: AppUpdateRepository,
    val appPreferences: AppPreferences,
    val timeProvider: TimeProvider,
    val analytics: AppUpdateAnalytics,
) {
    /** Checks for an update and reports the result as app_update_check. */
    suspend fun checkForegroundUpdates() {
        analytics.trackUpdateCheck(appUpdateRepository.collectUpdateStatus())
    }

    /**
     * Runs for each new (_, update state, ScreenCarePrefs) triple: once an update is downloaded it is
     * applied at the time AutoDimScheduleLambda picks. Cancelling this call cancels that wait.
     */
    suspend fun onConditionsChanged(conditions: Triple<*, *, *>) {
        // The triple's first item is never read; the second must be an UpdateAvailability and the
        // third a ScreenCarePrefs, or the casts throw ClassCastException.
        AutoDimScheduleLambda(conditions.second as UpdateAvailability, this, conditions.third as ScreenCarePrefs).invokeSuspend()
    }
}
