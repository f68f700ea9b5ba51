/*
 * Fetches current conditions, a three-day hourly forecast and a 15-minute precipitation series for
 * one coordinate pair from the Open-Meteo client, and maps them into domain models.
 * fetchWeatherForecast drives the flow in this order: it converts the current block with
 * toCurrentWeather and checks the hourly arrays. It then copies a UV index into the current
 * conditions from the hourly data and builds the hourly items from the current hour onward,
 * deciding day or night for each. Last, it adds the minutely series. A missing required field or a
 * thrown exception gives null instead of a partial result. The companion helpers keep no state and
 * only read the response.
 */
package com.alvenix.helio.data.weather

import app.data.weather.WeatherFetchResult
import app.weather.event.Minutely15Data
import app.weather.event.Minutely15Entry
import com.alvenix.helio.data.sunrisesunset.SunriseSunsetRepository
import com.alvenix.helio.domain.models.Coordinates
import com.alvenix.helio.domain.models.CurrentWeather
import com.alvenix.helio.domain.models.HourlyForecastItem
import com.alvenix.helio.domain.models.WeatherForecast
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

/**
 * Data source for weather via Open-Meteo (current + hourly forecast + 15-min precipitation nowcast)
 */
@Singleton
class WeatherDataSource @Inject constructor(
    private val api: OpenMeteoApi,
    private val sunriseSunsetRepository: SunriseSunsetRepository
) {

    /**
     * Returns null if the current block or the hourly time, temperature or weather-code arrays are
     * missing, or if those three arrays differ in length; otherwise returns the combined result.
     */
    suspend fun fetchWeatherForecast(
        coordinates: Coordinates
    ): WeatherFetchResult? {
        return try {
            Timber.d("Fetching weather with forecast for lat=${coordinates.latitude}, lon=${coordinates.longitude}")

            // The minutely15 field names match what toMinutelyForecast reads. Wind speed is
            // requested in metres per second, and timezone "auto" makes Open-Meteo report times in
            // the location's own zone.
            val response = api.fetchForecast(
                latitude = coordinates.latitude,
                longitude = coordinates.longitude,
                current = "temperature_2m,apparent_temperature,relative_humidity_2m,surface_pressure,pressure_msl,weather_code,wind_speed_10m,wind_gusts_10m,wind_direction_10m,precipitation,is_day",
                hourly = "temperature_2m,apparent_temperature,weather_code,wind_speed_10m,wind_gusts_10m," +
                    "wind_direction_10m,precipitation,rain,snowfall,showers,precipitation_probability," +
                    "relative_humidity_2m,surface_pressure,uv_index,visibility,is_day",
                minutely15 = "precipitation,rain,snowfall",
                forecastDays = 3,
                windSpeedUnit = "ms",
                timezone = "auto"
            )
            // The current block is required, so incomplete current data fails the whole fetch even
            // if the hourly data is fine.
            val currentWeather = toCurrentWeather(response) ?: return null

            // Parse hourly data
            val hourly = response.hourly
            if (hourly == null) {
                Timber.w("Open-Meteo response has no hourly data")
                return null
            }

            // Only time, temperature and weather code are required. The other hourly arrays may be
            // absent or shorter, and each is read with getOrNull, so a gap only leaves that field
            // null for that hour.
            val hourlyTimes = hourly.time ?: return null
            val hourlyTemps = hourly.temperature ?: return null
            val hourlyCodes = hourly.weatherCode ?: return null
            val hourlyApparentTemps = hourly.apparentTemperature
            val hourlyPrecip = hourly.precipitation
            val hourlyWindSpeed = hourly.windSpeed
            val hourlyWindGusts = hourly.windGusts
            val hourlyWindDirection = hourly.windDirection
            val hourlyRain = hourly.rain
            val hourlyShowers = hourly.showers
            val hourlySnowfall = hourly.snowfall
            val hourlyPrecipProb = hourly.precipitationProbability
            val hourlyHumidity = hourly.relativeHumidity
            val hourlyPressure = hourly.surfacePressure
            val hourlyUvIndex = hourly.uvIndex
            val hourlyVisibility = hourly.visibility
            val hourlyIsDay = hourly.isDay

            // Validate arrays have same length
            if (hourlyTimes.size != hourlyTemps.size || hourlyTimes.size != hourlyCodes.size) {
                // Only the three required arrays are compared, because the mapping below indexes
                // temperatures and codes directly and would throw on a shorter array.
                Timber.w("Hourly data arrays have mismatched sizes")
                return null
            }

            // Device-zone time, used only as updatedAt for the forecast and minutely data;
            // filtering and day/night use locationNow.
            val now = LocalDateTime.now()
            // Reference time; hourly entries before it are skipped below. The times are local to
            // the coordinates, so it is taken in the location's zone, not the device's.
            val zone = response.timezone?.let { runCatching { ZoneId.of(it) }.getOrNull() } ?: ZoneId.systemDefault()
            // Falls back to the device zone when the response has no timezone or it is not a valid
            // zone id, because ZoneId.of throws and runCatching turns that into null.
            val locationNow = LocalDateTime.now(zone)

            val currentWeatherWithUvIndex = withCurrentUvIndex(
                currentWeather = currentWeather,
                hourlyTimes = hourlyTimes,
                hourlyUvIndex = hourlyUvIndex,
                now = locationNow
            )

            // Calculate sunrise/sunset for current day and next day
            val todaySunTimes = sunriseSunsetRepository.calculateSunTimes(
                locationNow.toLocalDate(),
                coordinates,
                zone
            )
            // Any hour dated after today uses these times, so with three forecast days the third
            // day also uses tomorrow's sunrise and sunset.
            val tomorrowSunTimes = sunriseSunsetRepository.calculateSunTimes(
                locationNow.toLocalDate().plusDays(1),
                coordinates,
                zone
            )

            val hourlyItems = hourlyTimes.mapIndexedNotNull { index, timeStr ->
                try {
                    val dateTime = LocalDateTime.parse(timeStr, DateTimeFormatter.ISO_LOCAL_DATE_TIME)
                    
                    // Filter out past hours
                    if (dateTime.isBefore(locationNow)) {
                        // Entries earlier than locationNow are dropped, which includes the current
                        // hour: at 14:20 the 14:00 entry is skipped and the list starts at 15:00.
                        return@mapIndexedNotNull null
                    }

                    // Determine is_day for this specific hour
                    // Use tomorrowSunTimes if the date is after today, else use todaySunTimes.
                    val eventDate = dateTime.toLocalDate()
                    val sunTimesForDay = if (eventDate.isAfter(locationNow.toLocalDate())) tomorrowSunTimes else todaySunTimes

                    // The API flag wins, and only 1 means day. Without it, the hour must fall
                    // strictly between sunrise and sunset, so an hour exactly at sunrise counts as
                    // night. If the sun times are null too, the hour defaults to day.
                    val isDay = hourlyIsDay?.getOrNull(index)?.let { it == 1 } ?: run {
                        sunTimesForDay?.let {
                            val time = dateTime.toLocalTime()
                            time.isAfter(it.sunrise) && time.isBefore(it.sunset)
                        } ?: true
                    }
                    
                    // Direct indexing of temperatures and codes is in range because of the length
                    // check above.
                    HourlyForecastItem(
                        time = dateTime,
                        temperature = hourlyTemps[index].toFloat(),
                        apparentTemperature = hourlyApparentTemps?.getOrNull(index),
                        weatherCode = hourlyCodes[index].toInt(),
                        windSpeed = hourlyWindSpeed?.getOrNull(index),
                        windGusts = hourlyWindGusts?.getOrNull(index),
                        windDirection = hourlyWindDirection?.getOrNull(index),
                        precipitation = hourlyPrecip?.getOrNull(index),
                        rain = hourlyRain?.getOrNull(index),
                        snowfall = hourlySnowfall?.getOrNull(index),
                        showers = hourlyShowers?.getOrNull(index),
                        precipitationProbability = hourlyPrecipProb?.getOrNull(index),
                        humidity = hourlyHumidity?.getOrNull(index),
                        pressure = hourlyPressure?.getOrNull(index),
                        uvIndex = hourlyUvIndex?.getOrNull(index),
                        visibility = hourlyVisibility?.getOrNull(index),
                        isDay = isDay
                    )
                } catch (e: Exception) {
                    // A bad timestamp, or any other exception while building this item, drops only
                    // this hour, not the whole forecast.
                    Timber.w(e, "Failed to parse hourly time: $timeStr")
                    null
                }
            }

            // The items are only the remaining hours from now on, so the list can be empty without
            // failing the fetch.
            val forecast = WeatherForecast(
                items = hourlyItems,
                updatedAt = now
            )
            // Missing or bad minutely data only gives a null minutely field; the current weather
            // and the forecast are still returned.
            val minutely = toMinutelyForecast(response, now)

            WeatherFetchResult(
                minutely = minutely,
                currentWeather = currentWeatherWithUvIndex,
                weatherForecast = forecast
            )
        } catch (e: Exception) {
            // Also covers failures thrown by the API call itself, such as network or parsing
            // errors.
            Timber.e(e, "Error fetching weather with forecast")
            null
        }
    }

    companion object {
        /**
         * Unlike the hourly data, entries are not filtered by time, so past quarter-hours from the
         * response are kept.
         */
        private fun toMinutelyForecast(
            response: OpenMeteoResponse,
            now: LocalDateTime
        ): Minutely15Data? {
            val minutely = response.minutely15 ?: return null
            val times = minutely.time ?: return null
            val precipitation = minutely.precipitation ?: return null
            if (times.size != precipitation.size) {
                // Precipitation is indexed directly below, so its length must match the times;
                // rain and snowfall are optional and read with getOrNull.
                Timber.w("minutely_15 arrays have mismatched sizes")
                return null
            }
            val rain = minutely.rain
            val snowfall = minutely.snowfall

            val entries = times.mapIndexedNotNull { index, timeStr ->
                try {
                    val dateTime = LocalDateTime.parse(timeStr, DateTimeFormatter.ISO_LOCAL_DATE_TIME)
                    Minutely15Entry(
                        time = dateTime,
                        precipitation = precipitation[index].toFloat(),
                        rain = rain?.getOrNull(index),
                        snowfall = snowfall?.getOrNull(index)
                    )
                } catch (e: Exception) {
                    Timber.w(e, "Failed to parse minutely_15 time: $timeStr")
                    null
                }
            }

            return if (entries.isNotEmpty()) {
                // An empty result gives null instead of an empty container, so callers can treat
                // null as no nowcast.
                Minutely15Data(now, ArrayList(entries))
            } else {
                null
            }
        }

        /**
         * The current-conditions request has no UV index, so it is taken from the first hourly entry
         * at or after the start of the current hour.
         */
        private fun withCurrentUvIndex(
            currentWeather: CurrentWeather,
            hourlyTimes: List<String>,
            hourlyUvIndex: List<Float?>?,
            now: LocalDateTime
        ): CurrentWeather {
            // With no UV array, or an empty one, the current weather is returned unchanged.
            val uvIndexValues = hourlyUvIndex ?: return currentWeather
            if (uvIndexValues.isEmpty()) return currentWeather

            // The time is cut down to the hour, so at 14:37 an entry at 14:00 matches; if 14:00 is
            // absent, the next later entry is used. Unparsable times never match.
            val currentHour = now.withMinute(0).withSecond(0).withNano(0)
            val matchingIndex = hourlyTimes.indexOfFirst { timeStr ->
                try {
                    !LocalDateTime.parse(timeStr, DateTimeFormatter.ISO_LOCAL_DATE_TIME).isBefore(currentHour)
                } catch (e: Exception) {
                    false
                }
            }.takeIf { it >= 0 }

            // The UV index stays null if no hour matches, if the index is past the end of the UV
            // array, or if the value there is null.
            val nearestUvIndex = matchingIndex?.let { uvIndexValues.getOrNull(it) }
                ?: return currentWeather

            // Only the UV index is replaced; all other fields come from the current block.
            return currentWeather.copy(uvIndex = nearestUvIndex)
        }

        /**
         * Convert Open-Meteo response to CurrentWeather
         */
        private fun toCurrentWeather(response: OpenMeteoResponse): CurrentWeather? {
            val current = response.current
            if (current == null) {
                Timber.w("Open-Meteo response has no current data")
                return null
            }

            // Temperature, humidity, pressure, weather code and wind speed are required; apparent
            // temperature, sea-level pressure, gusts, direction and precipitation may be null.
            val temperature = current.temperature ?: return null
            val humidity = current.humidity ?: return null
            val pressure = current.pressure ?: return null
            val weatherCode = current.weatherCode ?: return null
            val windSpeed = current.windSpeed ?: return null
            // A missing is_day value counts as day, as does a value of 1; any other value counts
            // as night.
            val isDay = (current.isDay ?: 1) == 1
            
            // A missing or unparsable time falls back to the device's current time, which may be
            // in a different zone from the location.
            val time = current.time?.let {
                try {
                    LocalDateTime.parse(it, DateTimeFormatter.ISO_LOCAL_DATE_TIME)
                } catch (e: Exception) {
                    Timber.w(e, "Failed to parse time: $it")
                    LocalDateTime.now()
                }
            } ?: LocalDateTime.now()

            // The UV index starts as null here because the current request does not ask for it;
            // withCurrentUvIndex fills it from the hourly data later.
            return CurrentWeather(
                temperature = temperature,
                apparentTemperature = current.apparentTemperature,
                humidity = humidity,
                pressure = pressure,
                pressureMsl = current.pressureMsl,
                weatherCode = weatherCode,
                windSpeed = windSpeed,
                windGusts = current.windGusts,
                windDirection = current.windDirection,
                precipitation = current.precipitation,
                uvIndex = null,
                isDay = isDay,
                updatedAt = time
            )
        }
    }
}
