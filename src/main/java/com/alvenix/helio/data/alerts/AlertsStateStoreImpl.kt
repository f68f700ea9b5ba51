/*
 * Persists alert state in a Preferences DataStore: dismissed alerts, per-category episodes, a
 * temperature history and the date the forecast chip was dismissed. Each stored value is exposed
 * as a flow derived from dataStore.data. Each write is a DataStore edit, so its read-modify-write
 * runs atomically against the latest stored preferences. The writer and mapper helpers receive
 * this instance, whose decodeDismissed and gson are public.
 */
package com.alvenix.helio.data.alerts

import app.alerts.state.AlertsPreferenceKeys
import app.alerts.state.DismissedRecordDto
import app.alerts.state.DismissedRecordWriter
import app.alerts.state.EpisodesWriter
import app.alerts.state.TemperatureHistoryPruner
import app.alerts.state.toDismissed
import app.alerts.state.toEpisodes
import app.alerts.state.toTemperatureHistory
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.time.DateTimeUtils.fromEpochMillis
import app.weather.event.AlertCategory
import app.weather.event.AlertSignature
import app.weather.event.DismissedRecord
import app.weather.event.EpisodeRecord
import app.weather.event.TempSample
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import timber.log.Timber

/**
 * Reads and writes go through the JSON mappers and edit blocks of app.alerts.state. Every emission
 * of dataStore.data re-decodes the full lists, and parse failures never reach collectors.
 */
@Singleton
class AlertsStateStoreImpl @Inject constructor(
    private val dataStore: DataStore<Preferences>,
    val gson: Gson
) : AlertsStateStore {

    /* ---------------- Dismiss Records ---------------- */

    override val dismissedFlow: Flow<List<DismissedRecord>> = dataStore.data.toDismissed(this)

    /**
     * Decodes the stored dismissed JSON. Null, empty or malformed input yields an empty list
     * rather than an error.
     */
    fun decodeDismissed(s: String?): List<DismissedRecord> {
        if (s.isNullOrEmpty()) return emptyList()
        return runCatching {
            val type = object : TypeToken<List<DismissedRecordDto>>() {}.type
            // Gson returns null for a JSON null literal, which is treated here as an empty list.
            val dtos: List<DismissedRecordDto> = gson.fromJson(s, type) ?: emptyList()
            dtos.mapNotNull {
                // A record whose signature no longer parses is dropped on its own, and the other
                // records stay intact.
                val sig = AlertSignature.parse(it.signatureRaw) ?: return@mapNotNull null
                // Both stored times are epoch milliseconds, turned back into date-times with
                // fromEpochMillis.
                DismissedRecord(sig, fromEpochMillis(it.dismissedAtMs), fromEpochMillis(it.expiresAtMs))
            }
        }.getOrElse {
            Timber.w(it, "Failed to parse dismissed JSON; resetting to empty")
            emptyList()
        }
    }

    override suspend fun addDismissed(record: DismissedRecord, now: LocalDateTime) {
        // The writer runs inside one DataStore edit, which reads the latest stored preferences and
        // commits its changes atomically.
        dataStore.edit(DismissedRecordWriter(this, record, now))
    }

    /* ---------------- Episodes ---------------- */

    override val episodesFlow: Flow<Map<AlertCategory, EpisodeRecord>> = dataStore.data.toEpisodes(this)

    override suspend fun saveEpisodes(episodes: Map<AlertCategory, EpisodeRecord>) {
        dataStore.edit(EpisodesWriter(this, episodes))
    }

    /* ---------------- Temperature history ---------------- */

    override val temperatureHistoryFlow: Flow<List<TempSample>> = dataStore.data.toTemperatureHistory(this)

    /**
     * The new sample and the cutoff go to the pruner together, so the append and any pruning it
     * does happen in the same edit.
     */
    override suspend fun appendTemperatureSample(sample: TempSample, cutoff: LocalDateTime) {
        dataStore.edit(TemperatureHistoryPruner(this, sample, cutoff))
    }

    /* ---------------- Forecast chip ---------------- */

    /** An unparsable stored date is logged and read as no dismissal. */
    override val forecastChipDismissedDate: Flow<LocalDate?> = dataStore.data.map { prefs ->
        prefs[AlertsPreferenceKeys.FORECAST_CHIP_DISMISSED_DATE]?.let { stored ->
            try {
                // Dates are stored in ISO local date form, year-month-day, which is the same
                // format setForecastChipDismissedDate writes.
                LocalDate.parse(stored, DateTimeFormatter.ISO_LOCAL_DATE)
            } catch (e: DateTimeParseException) {
                Timber.w(e, "Failed to parse forecast chip dismissed date: $stored")
                null
            }
        }
    }

    /**
     * Overwrites any earlier value, so only the most recent dismissal date is kept.
     */
    override suspend fun setForecastChipDismissedDate(date: LocalDate) {
        dataStore.edit { it[AlertsPreferenceKeys.FORECAST_CHIP_DISMISSED_DATE] = date.format(DateTimeFormatter.ISO_LOCAL_DATE) }
    }
}
