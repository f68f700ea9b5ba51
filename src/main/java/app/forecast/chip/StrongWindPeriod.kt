package app.forecast.chip

import java.time.LocalTime

/**
 * A continuous period of strong wind.
 */
data class StrongWindPeriod(
    val startTime: LocalTime,
    val endTime: LocalTime,
    /** Peak gust observed inside the period. */
    val maxGust: Float,
)
