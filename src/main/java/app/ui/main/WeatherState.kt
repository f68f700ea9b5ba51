/*
 * Weather values where only temperature and weatherCode are non-null, and pressureMsl and
 * precipitation default to null when omitted.
 */
package app.ui.main

import java.time.LocalDateTime

data class WeatherState(
    val temperature: Float,
    val apparentTemperature: Float?,
    val weatherCode: Int,
    val pressure: Float?,
    val pressureMsl: Float? = null,
    val humidity: Int?,
    val wind: Float?,
    val windGusts: Float?,
    val windDirection: Int?,
    val precipitation: Float? = null,
    val updatedAt: LocalDateTime?,
)
