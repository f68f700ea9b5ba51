package com.alvenix.helio.data.preferences

import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.datastore.LocationSettings
import app.datastore.WeatherPrefKeys
import app.datastore.weatherDataStore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alvenix.helio.domain.models.Coordinates
import com.alvenix.helio.domain.models.CurrentWeather
import com.alvenix.helio.domain.models.WeatherForecast
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.Instant
import java.time.ZoneId
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first
import timber.log.Timber

/**
 * Singleton cache for the latest current weather, its coordinates and the forecast, all kept in
 * the weatherDataStore preferences file.
 */
@Singleton
class WeatherPreferencesImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val gson: Gson
) : LocationSettings {

    override suspend fun saveWeather(
        weather: CurrentWeather,
        coordinates: Coordinates
    ) {
        // All fields go into one edit, so readers see either the whole previous save or the whole
        // new one, never a mix.
        context.weatherDataStore.edit { prefs ->
            prefs[WeatherPrefKeys.temperature] = weather.temperature
            // Optional fields are removed when null, so a value from an earlier save cannot
            // survive beside newer data.
            prefs.setOrRemove(WeatherPrefKeys.apparentTemperature, weather.apparentTemperature)
            prefs.setOrRemove(WeatherPrefKeys.humidity, weather.humidity)
            prefs.setOrRemove(WeatherPrefKeys.pressure, weather.pressure)

            prefs[WeatherPrefKeys.code] = weather.weatherCode
            prefs.setOrRemove(WeatherPrefKeys.wind, weather.windSpeed)
            prefs.setOrRemove(WeatherPrefKeys.windDirection, weather.windDirection)
            prefs.setOrRemove(WeatherPrefKeys.windGusts, weather.windGusts)
            prefs.setOrRemove(WeatherPrefKeys.precipitation, weather.precipitation)
            prefs.setOrRemove(WeatherPrefKeys.uvIndex, weather.uvIndex)
            prefs[WeatherPrefKeys.isDay] = weather.isDay
            prefs[WeatherPrefKeys.latitude] = coordinates.latitude
            prefs[WeatherPrefKeys.longitude] = coordinates.longitude
            // This is the local save time, which is separate from updatedAt, the time carried by
            // the weather itself.
            prefs[WeatherPrefKeys.timestamp] = System.currentTimeMillis()

            // When updatedAt is null the key is left untouched and the previous save's value
            // remains. The local date-time is read in the system zone on both write and read.
            weather.updatedAt?.let {
                prefs[WeatherPrefKeys.updatedAt] =
                    it.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
            }
        }

        Timber.d("Weather saved to cache: ${weather.temperature}\u00b0C at lat=${coordinates.latitude}, lon=${coordinates.longitude}")

    }

    override suspend fun getCachedCurrentWeather(): CurrentWeather? {
        // One snapshot is read, so every field below comes from the same saved state.
        val prefs = context.weatherDataStore.data.first()

        val temp = prefs[WeatherPrefKeys.temperature]
        val humidity = prefs[WeatherPrefKeys.humidity]
        val pressure = prefs[WeatherPrefKeys.pressure]
        val code = prefs[WeatherPrefKeys.code]
        val wind = prefs[WeatherPrefKeys.wind]
        val windDirection = prefs[WeatherPrefKeys.windDirection]
        val precipitation = prefs[WeatherPrefKeys.precipitation]
        val isDay = prefs[WeatherPrefKeys.isDay]
        val updatedAtMillis = prefs[WeatherPrefKeys.updatedAt]

        // Only these keys are required. windDirection, precipitation and the other optional fields
        // pass through as null.
        if (temp == null || humidity == null || pressure == null ||
            code == null || wind == null || isDay == null || updatedAtMillis == null
        ) {
            return null
        }

        val updatedAt = Instant.ofEpochMilli(updatedAtMillis)
            .atZone(ZoneId.systemDefault())
            .toLocalDateTime()

        return CurrentWeather(
            temperature = temp,
            apparentTemperature = prefs[WeatherPrefKeys.apparentTemperature],
            humidity = humidity,
            pressure = pressure,
            weatherCode = code,
            windSpeed = wind,
            windGusts = prefs[WeatherPrefKeys.windGusts],
            windDirection = windDirection,
            precipitation = precipitation,
            uvIndex = prefs[WeatherPrefKeys.uvIndex],
            isDay = isDay,
            updatedAt = updatedAt
        )
    }

    override suspend fun getCachedCoordinates(): Coordinates? {
        val prefs = context.weatherDataStore.data.first()

        val lat = prefs[WeatherPrefKeys.latitude]
        val lon = prefs[WeatherPrefKeys.longitude]

        return if (lat != null && lon != null) {
            // The Coordinates constructor can reject the stored values. A rejected pair reads as
            // no cached coordinates.
            try {
                Coordinates(
                    latitude = lat,
                    longitude = lon
                )
            } catch (e: IllegalArgumentException) {
                Timber.w(e, "Invalid cached weather coordinates: lat=$lat, lon=$lon")
                null
            }
        } else {
            null
        }
    }

    /**
     * 0L means nothing has been saved yet.
     */
    override suspend fun getCachedTimestamp(): Long =
        context.weatherDataStore.data.first()[WeatherPrefKeys.timestamp] ?: 0L

    // ── Forecast Cache ─────────────────────────────────────────────────────

    override suspend fun saveForecast(forecast: WeatherForecast) {
        // Serialising happens before the edit, so a Gson failure throws without touching the
        // store.
        val forecastJson = gson.toJson(forecast)

        context.weatherDataStore.edit { prefs ->
            prefs[WeatherPrefKeys.forecastJson] = forecastJson
        }
        Timber.d("Forecast saved to cache: ${forecast.items.size} items")
    }

    override suspend fun getCachedForecast(): WeatherForecast? {
        val prefs = context.weatherDataStore.data.first()
        val json = prefs[WeatherPrefKeys.forecastJson] ?: return null

        // Any parse failure yields null, so an unreadable stored string acts as an empty cache.
        return try {
            gson.fromJson(json, TypeToken.get(WeatherForecast::class.java))
        } catch (e: Exception) {
            Timber.w(e, "Failed to parse cached forecast")
            null
        }
    }

    // Stores the value, or clears the key when the value is absent.
    private fun <T> MutablePreferences.setOrRemove(key: Preferences.Key<T>, value: T?) {
        if (value != null) this[key] = value else remove(key)
    }
}
