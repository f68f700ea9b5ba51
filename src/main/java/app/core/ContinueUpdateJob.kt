/*
 * Resumes an in-progress update with this Activity; any failure is logged as a warning, not
 * rethrown.
 */
package app.core

import com.alvenix.helio.MainActivity
import timber.log.Timber

internal suspend fun MainActivity.continueInProgressUpdate() {
    try {
        appUpdateRepository.continueInProgressUpdate(this)
    } catch (e: Throwable) {
        Timber.w(e, "continueInProgressUpdate failed")
    }
}
