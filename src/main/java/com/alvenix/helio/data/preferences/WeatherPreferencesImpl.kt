/*
 * Caches the latest current weather, its coordinates and the forecast in the weatherDataStore
 * preferences, and rebuilds them on read. Each save is one edit call given a writer object. Each
 * read takes one snapshot with data.first() and reads every key from it. The forecast round-trips
 * as one Gson JSON string. The object readers return null rather than throwing when required keys
 * are absent, stored coordinates are rejected, or the forecast JSON fails to parse.
 */
package com.alvenix.helio.data.preferences

import android.content.Context
import app.datastore.CurrentWeatherPreferenceWriter
import app.datastore.StringPreferenceWriter
import app.datastore.WeatherPrefKeys
import app.datastore.edit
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

@Singleton
class WeatherPreferencesImpl @Inject constructor(
    @ApplicationContext val context: Context,
    private val gson: Gson
) : WeatherPreferences {

    override suspend fun saveWeather(
        weather: CurrentWeather,
        coordinates: Coordinates
    ) {
        // All fields go into one edit, so readers see either the whole previous save or the whole
        // new one, never a mix. A missing humidity, pressure or wind speed is stored as 0.
        context.weatherDataStore.edit(CurrentWeatherPreferenceWriter(weather, this, coordinates, null))

        Timber.d("Weather saved to cache: ${weather.temperature}\u00b0C at lat=${coordinates.latitude}, lon=${coordinates.longitude}")

    }

    override suspend fun getCachedCurrentWeather(): CurrentWeather? {
        // data.first() suspends until the store emits once, and every key below comes from that
        // one Preferences object, so one result never mixes two stored states.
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

        // Only these seven keys are required; windDirection, precipitation, apparentTemperature,
        // windGusts and uvIndex may be absent and reach CurrentWeather as null.
        if (temp == null || humidity == null || pressure == null ||
            code == null || wind == null || isDay == null || updatedAtMillis == null
        ) {
            return null
        }

        // The device's zone is applied at read time, so 3_600_000 millis read in a UTC+2 zone
        // gives 03:00 local, and a zone change after saving shifts the result.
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
            // Only IllegalArgumentException from the Coordinates constructor is caught: that pair
            // is logged and treated as no cache, while other exceptions propagate.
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
     * Reads the timestamp key, not updatedAt; when it is unset the result is 0L, which is earlier
     * than any real save time.
     */
    override suspend fun getCachedTimestamp(): Long =
        context.weatherDataStore.data.first()[WeatherPrefKeys.timestamp] ?: 0L

    // ── Forecast Cache ─────────────────────────────────────────────────────

    override suspend fun saveForecast(forecast: WeatherForecast) {
        // Gson serializes WeatherForecast by reflection over its fields, so renaming a field
        // changes the stored JSON shape.
        val forecastJson = gson.toJson(forecast)

        context.weatherDataStore.edit(StringPreferenceWriter(forecastJson, null))
        Timber.d("Forecast saved to cache: ${forecast.items.size} items")
    }

    override suspend fun getCachedForecast(): WeatherForecast? {
        val prefs = context.weatherDataStore.data.first()
        val json = prefs[WeatherPrefKeys.forecastJson] ?: return null

        // Any Exception is caught, so malformed or truncated JSON yields null, the same as an
        // empty cache.
        return try {
            gson.fromJson(json, TypeToken.get(WeatherForecast::class.java))
        } catch (e: Exception) {
            Timber.w(e, "Failed to parse cached forecast")
            null
        }
    }
}
