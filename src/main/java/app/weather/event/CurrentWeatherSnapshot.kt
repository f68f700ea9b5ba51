package app.weather.event

import java.time.LocalDateTime

/** Compact current-weather context used by the evaluator. */
internal data class CurrentWeatherSnapshot(
    val time: LocalDateTime,
    val precipitation: Float?,
    val weatherCode: Int?,
)
