/*
 * Sends settings_category_opened to Firebase Analytics with the category's label as its one string
 * parameter, after logging the same event to the debug log.
 */
package com.alvenix.helio.util.analytics

import analytics.SettingsCategory
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

/** Событие `settings_category_opened`. */
@Singleton
class SettingsAnalytics @Inject constructor(
    private val analytics: FirebaseAnalytics,
) {
    fun logCategoryOpened(category: SettingsCategory) {
        val label = category.label
        val params = mapOf("category" to label)
        // With one map entry the empty fallback is never used, so a label L yields the log line
        // "event settings_category_opened {category=L}".
        val paramsText = params.takeIf { it.isNotEmpty() }?.entries
            ?.joinToString(", ", " {", "}") { "${it.key}=${it.value}" } ?: ""
        Timber.tag("Analytics").d("event %s%s", "settings_category_opened", paramsText)
        val bundle = Bundle()
        bundle.putString("category", label)
        analytics.logEvent("settings_category_opened", bundle)
    }
}
