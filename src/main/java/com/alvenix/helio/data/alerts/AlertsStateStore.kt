/*
 * Persists what alert evaluation remembers between runs: recent temperature samples, the current
 * episode per category, dismissed alerts and the day the forecast chip was dismissed. Reads are
 * flows, and writes are suspend calls, two of which prune old entries as they add.
 */
package com.alvenix.helio.data.alerts

import app.weather.event.AlertCategory
import app.weather.event.DismissedRecord
import app.weather.event.EpisodeRecord
import app.weather.event.TempSample
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.coroutines.flow.Flow

/** Alert evaluation state kept between runs in the "alerts_runtime" store. */
interface AlertsStateStore {
    val temperatureHistoryFlow: Flow<List<TempSample>>
    /**
     * The map key limits each category to at most one stored episode.
     */
    val episodesFlow: Flow<Map<AlertCategory, EpisodeRecord>>
    val dismissedFlow: Flow<List<DismissedRecord>>
    /**
     * Null when no dismissal date is stored.
     */
    val forecastChipDismissedDate: Flow<LocalDate?>

    /** Adds [sample] and keeps only the samples at or after [cutoff]. */
    suspend fun appendTemperatureSample(sample: TempSample, cutoff: LocalDateTime)

    /** Replaces the stored episodes with [episodes]. */
    suspend fun saveEpisodes(episodes: Map<AlertCategory, EpisodeRecord>)

    /** Adds [record] and drops every dismissal that has expired at [now]. */
    suspend fun addDismissed(record: DismissedRecord, now: LocalDateTime)

    suspend fun setForecastChipDismissedDate(date: LocalDate)
}
