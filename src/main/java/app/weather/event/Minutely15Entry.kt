package app.weather.event

import java.time.LocalDateTime

/** 15-minute grid entry used by the precipitation rules. */
internal data class Minutely15Entry(
    val time: LocalDateTime,
    val precipitation: Float,
    val rain: Float?,
    val snowfall: Float?,
)
