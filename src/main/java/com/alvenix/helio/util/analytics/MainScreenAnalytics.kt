/*
 * Sends tooltip_shown to Firebase Analytics with the chip's element as its one string parameter,
 * after logging the same event to the debug log.
 */
package com.alvenix.helio.util.analytics

import app.analytics.ChipKind
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

/** Событие `tooltip_shown`. */
@Singleton
class MainScreenAnalytics @Inject constructor(
    val firebaseAnalytics: FirebaseAnalytics,
) {
    fun logTooltipShown(chip: ChipKind) {
        val element = chip.element
        val params = mapOf("element" to element)
        // The map always has one entry, so the empty fallback is never taken; for element E the
        // log text is " {element=E}".
        val paramsText = params.takeIf { it.isNotEmpty() }?.entries
            ?.joinToString(", ", " {", "}") { "${it.key}=${it.value}" } ?: ""
        Timber.tag("Analytics").d("event %s%s", "tooltip_shown", paramsText)
        val bundle = Bundle()
        bundle.putString("element", element)
        firebaseAnalytics.logEvent("tooltip_shown", bundle)
    }
}
