package app.weather.event

import java.time.LocalDateTime

/** Tracked state of one alert episode. */
data class EpisodeRecord(
    val category: AlertCategory,
    val episodeStartTime: LocalDateTime,
    val episodeEndTime: LocalDateTime?,
    val lastSeenAt: LocalDateTime,
    val signature: AlertSignature,
)
