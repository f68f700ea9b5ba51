/*
 * Holds one snapshot of present conditions: temperature, weather code and update time must be
 * given, isDay defaults to false, and most other readings may be null when unavailable.
 */
package com.alvenix.helio.domain.models

import java.time.LocalDateTime

data class CurrentWeather(
    val temperature: Float,
    val apparentTemperature: Float? = null,
    val humidity: Int?,
    val pressure: Float?,
    val pressureMsl: Float? = null,
    val weatherCode: Int,
    val windSpeed: Float?,
    val windGusts: Float? = null,
    val windDirection: Int? = null,
    val precipitation: Float? = null,
    val uvIndex: Float? = null,
    val isDay: Boolean = false,
    val updatedAt: LocalDateTime
)
