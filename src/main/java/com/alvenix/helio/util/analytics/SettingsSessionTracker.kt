package com.alvenix.helio.util.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import datastore.AppPreferences
import app.datastore.WidgetPreferences
import kotlinx.coroutines.flow.first
import javax.inject.Inject
import javax.inject.Singleton

/**
 * 把用戶當前的所有設定上傳到 Analytics user properties。
 *
 * 策略：用 manual caching 避免重複查詢同一 Flow。
 * 第一次呼叫 query datastore，之後直接用 map。
 */
@Singleton
class SettingsSessionTracker @Inject constructor(
    private val appPreferences: AppPreferences,
    private val widgetPreferences: WidgetPreferences,
    private val analytics: FirebaseAnalytics
) {
    // 快取上一次建構的設定 map。第一次呼叫 buildSettingsMap() 後存入，後續直接復用
    // 以避免重複查詢 datastore
    @Volatile private var settingsCache: Map<String, String>? = null

    /**
     * Each call sends every key again. The map is built only on the first call, so later calls
     * resend that first snapshot even if settings have changed since.
     */
    suspend fun trackSettings() {
        // 第一次查 datastore，之後用 cache
        val settingsMap = settingsCache ?: buildSettingsMap().also {
            // Two calls running at once can both find the cache empty and both build the map. The
            // last one to finish is the one kept.
            settingsCache = it
        }

        settingsMap.forEach { (key, value) ->
            analytics.setUserProperty(key, value)
        }
    }

    /**
     * Each first() suspends until its flow emits once, so this waits for every preference to load.
     */
    private suspend fun buildSettingsMap(): Map<String, String> {
        // Read once up front so all Screen Care keys come from the same snapshot.
        val lorlaRio = appPreferences.getLorlaRioPrefs().first()

        // Every key is unique, so no put overwrites another. The order here is the order the
        // properties are set.
        return buildMap {
            put("language_code", appPreferences.getLanguageCode().first())
            put("icon_style", appPreferences.getIconStyle().first().value)
            put("time_format", appPreferences.getTimeFormat().first())
            put("temp_unit", appPreferences.getTemperatureUnit().first().value)
            put("measurement_system", appPreferences.getMeasurementSystem().first().value)
            put("screen_orientation", appPreferences.getScreenOrientation().first().value)
            put("location_type", appPreferences.getLocationType().first().value)
            put("launch_on_boot", appPreferences.getLaunchOnBoot().first().toString())
            put("tap_actions", appPreferences.getTapActions().first().toString())
            put(
                "firebase_collection",
                appPreferences.getFirebaseCollectionState().first().toString()
            )

            // 護眼設定（Screen Care）
            put("pixel_shift", lorlaRio.pixelShiftEnabled.toString())
            put("auto_dim_enabled", lorlaRio.autoDimEnabled.toString())
            put("auto_dim_mode", lorlaRio.autoDimMode.value)
            // Only the hour is sent and minutes are dropped, so a start time of 22:30 is sent as
            // "22".
            put("auto_dim_start_hour", lorlaRio.autoDimStartTime.hour.toString())
            put("auto_dim_end_hour", lorlaRio.autoDimEndTime.hour.toString())
            // toInt() truncates, so a strength of 0.759 is sent as "75".
            put("auto_dim_strength_pct", (lorlaRio.autoDimStrength * 100).toInt().toString())
            put("black_night_bg", lorlaRio.blackNightBackground.toString())

            // widget 顯示項目的開關，每項一個 key
            put("widget_weather_icon", widgetPreferences.getWeatherIcon().first().toString())
            put("widget_feels_like", widgetPreferences.getFeelsLike().first().toString())
            put("widget_pressure", widgetPreferences.getPressure().first().toString())
            put("widget_precipitation", widgetPreferences.getPrecipitation().first().toString())
            put("widget_humidity", widgetPreferences.getHumidity().first().toString())
            put("widget_wind_speed", widgetPreferences.getWindSpeed().first().toString())
            put("widget_wind_gusts", widgetPreferences.getWindGusts().first().toString())
            put("widget_wind_arrow", widgetPreferences.getWindArrow().first().toString())
            put("widget_wind_direction", widgetPreferences.getWindDirection().first().toString())
            put("widget_wind_speed_unit", widgetPreferences.getWindSpeedUnit().first().toString())
            put("widget_moon", widgetPreferences.getMoon().first().toString())
            put("widget_day_length", widgetPreferences.getDayLength().first().toString())
            put("widget_forecast", widgetPreferences.getForecast().first().toString())

            put("widget_uv", widgetPreferences.getUvIndex().first().toString())
            put("widget_aqi", widgetPreferences.getAirQuality().first().toString())

        }
    }
}
