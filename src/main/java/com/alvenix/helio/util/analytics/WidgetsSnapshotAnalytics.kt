package com.alvenix.helio.util.analytics

import app.analytics.AnalyticsEventSink
import app.analytics.AnalyticsSnapshot
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import app.datastore.WidgetPreferences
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

    override suspend fun capture(): AnalyticsSnapshot {
        // Each flag is read once from its flow's current value, one after another, so this waits
        // until every flow has emitted.
        val values = mapOf(
            "weather_icon" to widgetPreferences.showWeatherIcon.first(),
            "feels_like" to widgetPreferences.showFeelsLike.first(),
            "pressure" to widgetPreferences.showPressure.first(),
            "precipitation" to widgetPreferences.showPrecipitation.first(),
            "humidity" to widgetPreferences.showHumidity.first(),
            "wind_speed" to widgetPreferences.showWindSpeed.first(),
            "wind_gusts" to widgetPreferences.showWindGusts.first(),
            "wind_arrow" to widgetPreferences.showWindArrow.first(),
            "wind_direction" to widgetPreferences.showWindDirection.first(),
            "wind_speed_unit" to widgetPreferences.showWindSpeedUnit.first(),
            "moon" to widgetPreferences.showMoon.first(),
            "day_length" to widgetPreferences.showDayLength.first(),
            "forecast" to widgetPreferences.showForecast.first(),
            "uv" to widgetPreferences.showUv.first(),
            "aqi" to widgetPreferences.showAqi.first(),
        )
        return AnalyticsSnapshot(values)
    }

    override fun log(snapshot: AnalyticsSnapshot) {
        // An empty snapshot logs only the event name, with no braces.
        val attributes = snapshot.values.takeIf { it.isNotEmpty() }
            ?.entries
            ?.joinToString(", ", " {", "}") { (key, value) -> "$key=$value" }
            ?: ""
        // Keep this name identical to the Firebase event below so the log and analytics match.
        Timber.tag("Analytics").d("event %s%s", "widgets_visibility_snapshot", attributes)
        sendToFirebase(snapshot.values)
    }

    private fun sendToFirebase(values: Map<String, Any?>) {
        val bundle = Bundle()
        // Every value must be a Boolean, or the cast throws and no event is sent.
        values.forEach { (key, value) -> bundle.putBoolean(key, value as Boolean) }
        analytics.logEvent("widgets_visibility_snapshot", bundle)
    }
}
