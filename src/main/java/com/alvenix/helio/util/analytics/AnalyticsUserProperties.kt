/*
 * Sets one Firebase Analytics user property per call, first writing the name and value to the
 * debug log under the Analytics tag.
 */
package com.alvenix.helio.util.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class AnalyticsUserProperties @Inject constructor(
    private val analytics: FirebaseAnalytics,
) {
    fun setProperty(name: String, value: String) {
        Timber.tag("Analytics").d("user_property %s=%s", name, value)
        analytics.setUserProperty(name, value)
    }
}
