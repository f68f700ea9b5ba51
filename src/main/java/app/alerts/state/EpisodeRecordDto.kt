/*
 * Stored JSON form of an alert episode, with its times in epoch milliseconds and its category kept
 * as the enum name.
 */
package app.alerts.state

import app.weather.event.AlertSignature
import app.time.DateTimeUtils
import app.weather.event.AlertCategory
import app.weather.event.EpisodeRecord

data class EpisodeRecordDto(
    val category: String,
    val episodeStartTimeMs: Long,
    val episodeEndTimeMs: Long?,
    val lastSeenAtMs: Long,
    val signatureRaw: String,
) {
    fun toRecord(): EpisodeRecord? {
        // An unknown name makes valueOf throw. The exception is caught here, and the record is
        // dropped by the mapper's mapNotNull.
        val cat = runCatching { AlertCategory.valueOf(category) }.getOrNull() ?: return null
        val sig = AlertSignature.parse(signatureRaw) ?: return null
        // A null end time stays null, which marks an episode that has not ended.
        return EpisodeRecord(
            category = cat,
            episodeStartTime = DateTimeUtils.fromEpochMillis(episodeStartTimeMs),
            episodeEndTime = episodeEndTimeMs?.let(DateTimeUtils::fromEpochMillis),
            lastSeenAt = DateTimeUtils.fromEpochMillis(lastSeenAtMs),
            signature = sig,
        )
    }
}
