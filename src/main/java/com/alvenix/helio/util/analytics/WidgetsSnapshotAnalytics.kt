/*
 * Reads the current on/off state of fifteen widget elements from WidgetPreferences and publishes
 * it as a widgets_visibility_snapshot event. collectSnapshot builds the map. publishSnapshot
 * formats the map for a Timber log line and passes the same values to sendToFirebase, which stores
 * each one as a Boolean.
 */
package com.alvenix.helio.util.analytics

import app.analytics.AnalyticsEventSink
import app.analytics.AnalyticsSnapshot
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.alvenix.helio.data.preferences.WidgetPreferences
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first
import timber.log.Timber

@Singleton
class WidgetsSnapshotAnalytics @Inject constructor(
    private val widgetPreferences: WidgetPreferences,
    private val analytics: FirebaseAnalytics,
) : AnalyticsEventSink {

    override val name = "widgets"

    override suspend fun collectSnapshot(): AnalyticsSnapshot {
        // Each first() suspends in turn until that preference emits, and mapOf keeps this order in
        // the log. The keys are the event parameter names and need not match the property names,
        // as wind_direction does not.
        val values = mapOf(
            "weather_icon" to widgetPreferences.isWeatherIconEnabled.first(),
            "feels_like" to widgetPreferences.isFeelsLikeEnabled.first(),
            "pressure" to widgetPreferences.isPressureEnabled.first(),
            "precipitation" to widgetPreferences.isPrecipitationEnabled.first(),
            "humidity" to widgetPreferences.isHumidityEnabled.first(),
            "wind_speed" to widgetPreferences.isWindSpeedEnabled.first(),
            "wind_gusts" to widgetPreferences.isWindGustsEnabled.first(),
            "wind_arrow" to widgetPreferences.isWindArrowEnabled.first(),
            "wind_direction" to widgetPreferences.isWindDirectionLabelEnabled.first(),
            "wind_speed_unit" to widgetPreferences.isWindSpeedUnitEnabled.first(),
            "moon" to widgetPreferences.isMoonEnabled.first(),
            "day_length" to widgetPreferences.isDayLengthEnabled.first(),
            "forecast" to widgetPreferences.isForecastEnabled.first(),
            "uv" to widgetPreferences.isUvEnabled.first(),
            "aqi" to widgetPreferences.isAqiEnabled.first(),
        )
        return AnalyticsSnapshot(values)
    }

    override fun publishSnapshot(snapshot: AnalyticsSnapshot) {
        // With entries, the log reads like "widgets_visibility_snapshot {weather_icon=true,
        // feels_like=false, ...}". An empty map logs the bare event name.
        val attributes = snapshot.values.takeIf { it.isNotEmpty() }
            ?.entries
            ?.joinToString(", ", " {", "}") { (key, value) -> "$key=$value" }
            ?: ""
        Timber.tag("Analytics").d("event %s%s", "widgets_visibility_snapshot", attributes)
        sendToFirebase(snapshot.values)
    }

    private fun sendToFirebase(values: Map<String, Any?>) {
        val bundle = Bundle()
        // Every value must be a Boolean, as collectSnapshot supplies. Any other type fails the
        // cast with a ClassCastException before logEvent is reached.
        values.forEach { (key, value) -> bundle.putBoolean(key, value as Boolean) }
        analytics.logEvent("widgets_visibility_snapshot", bundle)
    }
}
