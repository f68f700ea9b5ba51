/*
 * An AnalyticsEventSink for the screen-care settings. collectSnapshot reads the current
 * ScreenCarePrefs once and reduces them to four plain values; publishSnapshot prints those values
 * to Timber under the Analytics tag and sends them to Firebase as one screen_care_snapshot event.
 * The two are separate calls, so the caller decides when each runs.
 */
package com.alvenix.helio.util.analytics

import app.analytics.AnalyticsEventSink
import app.analytics.AnalyticsSnapshot
import app.analytics.AutoDimState
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.alvenix.helio.data.preferences.AppPreferencesImpl
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first
import com.alvenix.helio.data.preferences.AppPreferences
import timber.log.Timber

/** Снапшот настроек автозатемнения для события `screen_care_snapshot`. */
@Singleton
class ScreenCareSnapshotAnalytics @Inject constructor(
    private val appPreferences: AppPreferences,
    private val analytics: FirebaseAnalytics,
) : AnalyticsEventSink {
    /**
     * This name also forms the DataStore keys used by DailySnapshotScheduler.
     */
    override val name: String = "screen_care"

    override suspend fun collectSnapshot(): AnalyticsSnapshot {
        // Precondition: the injected AppPreferences must be an AppPreferencesImpl, otherwise this
        // cast throws ClassCastException; first() reads the stored prefs once.
        val cfg = (appPreferences as AppPreferencesImpl).screenCarePrefs.first()
        // toInt truncates, so strength 0.5 is sent as 50; only hours are kept, so a start of 22:30
        // is sent as 22.
        val values = mapOf<String, Any>(
            "auto_dim_mode" to AutoDimState.from(cfg.autoDimEnabled, cfg.autoDimMode).label,
            "auto_dim_strength_pct" to (cfg.autoDimStrength * 100).toInt(),
            "auto_dim_start_hour" to cfg.autoDimStartTime.hour,
            "auto_dim_end_hour" to cfg.autoDimEndTime.hour,
        )
        return AnalyticsSnapshot(values)
    }

    override fun publishSnapshot(snapshot: AnalyticsSnapshot) {
        val values = snapshot.values
        // An empty map prints only the event name; otherwise the values follow as "
        // {auto_dim_mode=…, auto_dim_strength_pct=50, …}" in map order.
        val paramsText = values.takeIf { it.isNotEmpty() }?.entries
            ?.joinToString(", ", " {", "}") { "${it.key}=${it.value}" } ?: ""
        Timber.tag("Analytics").d("event %s%s", "screen_care_snapshot", paramsText)
        val bundle = Bundle()
        for ((key, value) in values) {
            // Strings and Ints keep their types in the bundle. Any other value is sent as its
            // toString() text.
            when (value) {
                is String -> bundle.putString(key, value)
                is Int -> bundle.putInt(key, value)
                else -> bundle.putString(key, value.toString())
            }
        }
        analytics.logEvent("screen_care_snapshot", bundle)
    }
}
