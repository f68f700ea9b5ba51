/*
 * Describes the forecast for one hour at a given time: temperature, weather code and isDay must be
 * supplied, while every other reading defaults to null when a value is absent.
 */
package com.alvenix.helio.domain.models

import java.time.LocalDateTime

data class HourlyForecastItem(
    val time: LocalDateTime,
    val temperature: Float,
    val apparentTemperature: Float? = null,
    val weatherCode: Int,
    val windSpeed: Float? = null,
    val windGusts: Float? = null,
    val windDirection: Int? = null,
    val precipitation: Float? = null,
    val rain: Float? = null,
    val snowfall: Float? = null,
    val showers: Float? = null,
    val precipitationProbability: Int? = null,
    val humidity: Int? = null,
    val pressure: Float? = null,
    val uvIndex: Float? = null,
    val visibility: Float? = null,
    val isDay: Boolean
)
