/*
 * Logs a clock tap to the debug log and then sends it to Firebase Analytics.
 */
package com.alvenix.helio.util.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class TapActionAnalytics @Inject constructor(
    val firebaseAnalytics: FirebaseAnalytics,
) {
    /** The event tap_action_clock_triggered, sent without parameters. */
    fun logClockTap() {
        // The empty string fills the parameter slot of the shared log format, so the line reads
        // "event tap_action_clock_triggered".
        Timber.tag("Analytics").d("event %s%s", "tap_action_clock_triggered", "")
        firebaseAnalytics.logEvent("tap_action_clock_triggered", null)
    }
}
