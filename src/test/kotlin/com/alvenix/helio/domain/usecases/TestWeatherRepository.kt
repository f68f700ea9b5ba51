/*
 * A WeatherRepository whose flows are plain MutableStateFlows that tests assign directly, and
 * whose refresh and retry do nothing. The file also holds hour(), a compact builder for
 * HourlyForecastItem used across the use-case tests.
 */
package com.alvenix.helio.domain.usecases

import app.data.weather.WeatherError
import app.data.weather.WeatherRepository
import app.weather.event.Minutely15Data
import com.alvenix.helio.domain.models.Coordinates
import com.alvenix.helio.domain.models.CurrentWeather
import com.alvenix.helio.domain.models.HourlyForecastItem
import com.alvenix.helio.domain.models.WeatherForecast
import java.time.LocalDateTime
import kotlinx.coroutines.flow.MutableStateFlow

/** Weather the tests set by hand. */
class TestWeatherRepository : WeatherRepository {
    override val currentWeather = MutableStateFlow<CurrentWeather?>(null)
    override val forecast = MutableStateFlow<WeatherForecast?>(null)
    override val minutely15 = MutableStateFlow<Minutely15Data?>(null)
    override val weatherError = MutableStateFlow<WeatherError?>(null)
    override suspend fun refresh(coordinates: Coordinates) {}
    override suspend fun retryWeather() {}
}

/**
 * Precipitation is rain plus snow, and the hour counts as day from 7 to 18. For example, hour(t,
 * 5f, rain = 0.3f) gives precipitation 0.3 with code 3 and no probability.
 */
fun hour(
    time: LocalDateTime,
    temperature: Float,
    rain: Float = 0f,
    gust: Float? = null,
    code: Int = 3,
    probability: Int? = null,
    snow: Float = 0f,
) = HourlyForecastItem(
    time = time,
    temperature = temperature,
    weatherCode = code,
    windGusts = gust,
    precipitation = rain + snow,
    rain = rain,
    snowfall = snow,
    precipitationProbability = probability,
    isDay = time.hour in 7..18,
)
