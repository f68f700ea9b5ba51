package app.forecast.chip

import java.time.LocalDateTime

/**
 * Aggregated data for a contiguous time window of forecast hours.
 */
data class ForecastWindow(
    val startTime: LocalDateTime,
    val endTime: LocalDateTime,
    val tempMin: Float,
    val tempMax: Float,
    val tempAvg: Float,
    val weatherCode: Int,
    val isDay: Boolean,
    val precipitationSum: Float,
    val snowfallSum: Float,
    val precipProbabilityMax: Int?,
    val windMax: Float?,
    val windGustsMax: Float?,
    val windDirectionDegrees: Int?,
)
