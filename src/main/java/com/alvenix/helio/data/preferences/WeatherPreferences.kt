/*
 * Caches the last weather and forecast behind suspend reads and writes, saving the current weather
 * together with the coordinates it belongs to.
 */
package com.alvenix.helio.data.preferences

import com.alvenix.helio.domain.models.Coordinates
import com.alvenix.helio.domain.models.CurrentWeather
import com.alvenix.helio.domain.models.WeatherForecast

/** The last current weather, its coordinates and the forecast, kept in the "weather_preferences" store. */
interface WeatherPreferences {
    suspend fun saveWeather(weather: CurrentWeather, coordinates: Coordinates)
    /**
     * Null when no weather is cached.
     */
    suspend fun getCachedCurrentWeather(): CurrentWeather?
    suspend fun getCachedCoordinates(): Coordinates?
    suspend fun getCachedTimestamp(): Long
    /**
     * The forecast is saved on its own, apart from the weather and coordinates.
     */
    suspend fun saveForecast(forecast: WeatherForecast)
    suspend fun getCachedForecast(): WeatherForecast?
}
