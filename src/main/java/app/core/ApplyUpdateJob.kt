/*
 * Applies any downloaded update at cold start, logging every Throwable as a warning instead of
 * rethrowing it.
 */
package app.core

import com.alvenix.helio.MainActivity
import timber.log.Timber

internal suspend fun MainActivity.applyDownloadedAtColdStart() {
    try {
        appUpdateRepository.applyDownloadedIfPresent()
    } catch (e: Throwable) {
        Timber.w(e, "applyDownloadedIfPresent failed at cold start")
    }
}
