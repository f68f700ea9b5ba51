/*
 * Reads the app and widget settings, turns each into a string, caches the resulting map and sends
 * each entry to Firebase Analytics as a user property. trackSettings calls buildSettingsMap, which
 * waits on first() for each preference flow in turn, so a call suspends until every flow has
 * produced a value. The cache is assigned before any property is sent. settingsCache is volatile
 * and internal, so other code in the module can read it.
 */
package com.alvenix.helio.util.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import com.alvenix.helio.data.preferences.AppPreferences
import com.alvenix.helio.data.preferences.WidgetPreferences
import kotlinx.coroutines.flow.first
import javax.inject.Inject
import javax.inject.Singleton

/**
 * 把用戶當前的所有設定上傳到 Analytics user properties。
 *
 * 策略：每次呼叫都 query datastore，並把結果存入 cache。
 */
@Singleton
class SettingsSessionTracker @Inject constructor(
    private val appPreferences: AppPreferences,
    private val widgetPreferences: WidgetPreferences,
    internal val analytics: FirebaseAnalytics
) {
    // 快取上一次建構的設定 map。每次呼叫 buildSettingsMap() 後存入
    @Volatile internal var settingsCache: Map<String, String>? = null

    /**
     * Each call sends every key again. The map is rebuilt on every call, so the current
     * settings are always sent.
     */
    suspend fun trackSettings() {
        // 每次都查 datastore，結果存入 cache
        val settingsMap = buildSettingsMap().also {
            // When two calls run at once, the map from the last one to finish is the one kept.
            settingsCache = it
        }

        // Properties are set one at a time in the map's insertion order. If a call throws partway
        // through, the cache already holds the full map even though only the earlier keys were
        // sent.
        settingsMap.forEach { (key, value) ->
            analytics.setUserProperty(key, value)
        }
    }

    /**
     * Every key is a distinct fixed string, so the map always holds the same 32 entries. Each
     * value is a snapshot, so a setting that changes afterwards is only reported on the next call.
     */
    internal suspend fun buildSettingsMap(): Map<String, String> {
        // The screen-care preferences are read once, so all seven screen-care entries come from
        // one snapshot. Every other key is read from its own flow.
        val screenCare = appPreferences.screenCarePrefs.first()

        return buildMap {
            put("language_code", appPreferences.languageCode.first())
            put("icon_style", appPreferences.iconStyle.first().value)
            put("time_format", appPreferences.timeFormat.first())
            put("temp_unit", appPreferences.temperatureUnit.first().value)
            put("measurement_system", appPreferences.measurementSystem.first().value)
            put("screen_orientation", appPreferences.screenOrientation.first().value)
            put("location_type", appPreferences.locationType.first().value)
            // Booleans are sent as the strings "true" or "false".
            put("launch_on_boot", appPreferences.launchOnBoot.first().toString())
            put("tap_actions", appPreferences.tapActionsEnabled.first().toString())
            put(
                "firebase_collection",
                appPreferences.firebaseCollectionEnabled.first().toString()
            )

            // 護眼設定（Screen Care）
            put("pixel_shift", screenCare.pixelShiftEnabled.toString())
            put("auto_dim_enabled", screenCare.autoDimEnabled.toString())
            put("auto_dim_mode", screenCare.autoDimMode.value)
            // Only the hour is kept and the minutes are dropped, so a start time of 21:30 becomes
            // "21".
            put("auto_dim_start_hour", screenCare.autoDimStartTime.hour.toString())
            put("auto_dim_end_hour", screenCare.autoDimEndTime.hour.toString())
            // toInt truncates toward zero, so a strength of 0.257 gives 25.7 and is sent as "25".
            put("auto_dim_strength_pct", (screenCare.autoDimStrength * 100).toInt().toString())
            put("black_night_bg", screenCare.blackNightBackground.toString())

            // widget 顯示項目的開關，每項一個 key
            put("widget_weather_icon", widgetPreferences.isWeatherIconEnabled.first().toString())
            put("widget_feels_like", widgetPreferences.isFeelsLikeEnabled.first().toString())
            put("widget_pressure", widgetPreferences.isPressureEnabled.first().toString())
            put("widget_precipitation", widgetPreferences.isPrecipitationEnabled.first().toString())
            put("widget_humidity", widgetPreferences.isHumidityEnabled.first().toString())
            put("widget_wind_speed", widgetPreferences.isWindSpeedEnabled.first().toString())
            put("widget_wind_gusts", widgetPreferences.isWindGustsEnabled.first().toString())
            put("widget_wind_arrow", widgetPreferences.isWindArrowEnabled.first().toString())
            put("widget_wind_direction", widgetPreferences.isWindDirectionLabelEnabled.first().toString())
            put("widget_wind_speed_unit", widgetPreferences.isWindSpeedUnitEnabled.first().toString())
            put("widget_moon", widgetPreferences.isMoonEnabled.first().toString())
            put("widget_day_length", widgetPreferences.isDayLengthEnabled.first().toString())
            put("widget_forecast", widgetPreferences.isForecastEnabled.first().toString())

            put("widget_uv", widgetPreferences.isUvEnabled.first().toString())
            put("widget_aqi", widgetPreferences.isAqiEnabled.first().toString())

        }
    }
}
