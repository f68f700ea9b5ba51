/*
 * Builds a DataStore edit block that replaces the stored episodes with the given map.
 */
package app.alerts.state

import androidx.datastore.preferences.core.MutablePreferences
import app.time.DateTimeUtils
import app.weather.event.AlertCategory
import app.weather.event.EpisodeRecord
import com.alvenix.helio.data.alerts.AlertsStateStoreImpl

internal class EpisodesWriter(
    private val context: AlertsStateStoreImpl,
    private val nowMs: Map<AlertCategory, EpisodeRecord>,
) : suspend (MutablePreferences) -> Unit {
    /**
     * The existing value is never read. Any category missing from nowMs disappears from storage.
     */
    override suspend operator fun invoke(prefs: MutablePreferences) {
        // Records are written in order of start time. The category name must match an
        // AlertCategory constant, or toRecord drops the record when it is read back.
        prefs[AlertsPreferenceKeys.episodesKey] =
            context.gson.toJson(
                nowMs.values.sortedBy { it.episodeStartTime }.map { record ->
                    EpisodeRecordDto(
                        category = record.category.name,
                        episodeStartTimeMs = DateTimeUtils.toEpochMillis(record.episodeStartTime),
                        episodeEndTimeMs = record.episodeEndTime?.let(DateTimeUtils::toEpochMillis),
                        lastSeenAtMs = DateTimeUtils.toEpochMillis(record.lastSeenAt),
                        signatureRaw = record.signature.toKey(),
                    )
                },
            )
    }
}
