/*
 * Sends one Firebase event for each screen-care switch change, naming it from a preference key,
 * and mirrors it to Timber under the Analytics tag.
 */
package com.alvenix.helio.util.screen

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

/**
 * Analytics of the screen-care settings (pixel shift, auto-dim, black night background).
 */
@Singleton
class ScreenCareAnalytics @Inject constructor(
    val firebaseAnalytics: FirebaseAnalytics,
) {
    /** Logs screen_care_<pref>_toggled with the switch's new state, e.g. screen_care_pixel_shift_toggled. */
    fun logToggleChanged(pref: String, enabled: Boolean) {
        val name = "screen_care_${pref}_toggled"
        Timber.tag("Analytics").d("event %s {enabled=%s}", name, enabled)
        firebaseAnalytics.logEvent(name, Bundle().apply { putBoolean("enabled", enabled) })
    }

    companion object {
        /**
         * Keys passed as pref: PREF_BLACK_NIGHT_BG gives the event
         * screen_care_black_night_toggled.
         */
        const val PREF_PIXEL_SHIFT = "pixel_shift"
        const val PREF_BLACK_NIGHT_BG = "black_night"
    }
}
