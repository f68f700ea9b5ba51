/*
 * Reads each main-screen visibility switch as its own flow and writes it with a matching suspend
 * setter. The seventeen switches line up one to one with the fields of WidgetVisibilityPrefs,
 * whose defaults match this store's.
 */
package com.alvenix.helio.data.preferences

import kotlinx.coroutines.flow.Flow

/** Which cells and details the main screen shows, kept in the "widget_prefs" store. */
interface WidgetPreferences {
    /**
     * The flows are separate, so a caller that needs every switch has to combine them itself.
     */
    val isWeatherIconEnabled: Flow<Boolean>
    val isFeelsLikeEnabled: Flow<Boolean>
    val isPressureEnabled: Flow<Boolean>
    val isPrecipitationEnabled: Flow<Boolean>
    val isHumidityEnabled: Flow<Boolean>
    val isWindSpeedEnabled: Flow<Boolean>
    val isWindGustsEnabled: Flow<Boolean>
    val isWindArrowEnabled: Flow<Boolean>
    /**
     * Off by default, like the speed-unit switch; the other switches default to on.
     */
    val isWindDirectionLabelEnabled: Flow<Boolean>
    val isWindSpeedUnitEnabled: Flow<Boolean>
    val isMoonEnabled: Flow<Boolean>
    val isUvEnabled: Flow<Boolean>
    val isAqiEnabled: Flow<Boolean>
    val isDayLengthEnabled: Flow<Boolean>
    val isForecastEnabled: Flow<Boolean>
    /**
     * The clock card's sun and moon are switched apart from the moon cell.
     */
    val isSunOnClockCardEnabled: Flow<Boolean>
    val isMoonOnClockCardEnabled: Flow<Boolean>

    /**
     * The setters mirror the flows one to one and in the same order.
     */
    suspend fun setWeatherIconEnabled(enabled: Boolean)
    suspend fun setFeelsLikeEnabled(enabled: Boolean)
    suspend fun setPressureEnabled(enabled: Boolean)
    suspend fun setPrecipitationEnabled(enabled: Boolean)
    suspend fun setHumidityEnabled(enabled: Boolean)
    suspend fun setWindSpeedEnabled(enabled: Boolean)
    suspend fun setWindGustsEnabled(enabled: Boolean)
    suspend fun setWindArrowEnabled(enabled: Boolean)
    suspend fun setWindDirectionLabelEnabled(enabled: Boolean)
    suspend fun setWindSpeedUnitEnabled(enabled: Boolean)
    suspend fun setMoonEnabled(enabled: Boolean)
    suspend fun setUvEnabled(enabled: Boolean)
    suspend fun setAqiEnabled(enabled: Boolean)
    suspend fun setDayLengthEnabled(enabled: Boolean)
    suspend fun setForecastEnabled(enabled: Boolean)
    suspend fun setSunOnClockCardEnabled(enabled: Boolean)
    suspend fun setMoonOnClockCardEnabled(enabled: Boolean)
}
