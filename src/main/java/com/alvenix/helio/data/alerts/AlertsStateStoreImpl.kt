package com.alvenix.helio.data.alerts

import alerts.AlertsStateKeys
import app.alerts.state.AlertsStateStore
import app.alerts.state.DismissedRecordDto
import app.alerts.state.EpisodeRecordDto
import app.alerts.state.TemperatureSampleDto
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dates.fromEpochMillis
import app.weather.event.DismissedRecord
import event.EpisodeRecord
import event.TemperatureSample
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import timber.log.Timber
import util.parseTypeAndTime

/**
 * Store raw JSON blobs in a single Preferences key each.
 */
private object Keys {
    /**
     * Each key holds an entire JSON list. Renaming a key orphans the stored data and reads start
     * from empty.
     */
    val DISMISSED_JSON = stringPreferencesKey("alerts_dismissed_json")
    val EPISODES_JSON = stringPreferencesKey("alerts_episodes_json")
    val TEMP_HISTORY_JSON = stringPreferencesKey("alerts_temp_history_json")
}

/**
 * Read-only view over DataStore. Every emission of dataStore.data re-decodes the full lists, and
 * parse failures never reach collectors.
 */
@Singleton
class AlertsStateStoreImpl @Inject constructor(
    private val dataStore: DataStore<Preferences>,
    private val gson: Gson
) : AlertsStateStore {

    /* ---------------- Dismiss Records ---------------- */

    override val dismissed: Flow<List<DismissedRecord>> =
        dataStore.data.map { prefs -> decodeDismissed(prefs[Keys.DISMISSED_JSON]) }

    /**
     * Null or empty input gives an empty list, and malformed JSON gives an empty list with a
     * warning. A record whose signature fails to parse is dropped on its own, and the rest are
     * kept.
     */
    private fun decodeDismissed(s: String?): List<DismissedRecord> {
        if (s.isNullOrEmpty()) return emptyList()
        return runCatching {
            val type = object : TypeToken<List<DismissedRecordDto>>() {}.type
            // Gson returns null for a JSON null literal, hence the fallback.
            val dtos: List<DismissedRecordDto> = gson.fromJson(s, type) ?: emptyList()
            dtos.mapNotNull {
                val sig = parseTypeAndTime(it.signatureRaw) ?: return@mapNotNull null
                DismissedRecord(sig, fromEpochMillis(it.dismissedAtMs), fromEpochMillis(it.expiresAtMs))
            }
        }.getOrElse {
            Timber.w(it, "Failed to parse dismissed JSON; resetting to empty")
            emptyList()
        }
    }

    /* ---------------- Episodes ---------------- */

    override val episodes: Flow<List<EpisodeRecord>> =
        dataStore.data.map { prefs -> decodeEpisodes(prefs[Keys.EPISODES_JSON]) }

    /**
     * Same rules as dismissed records: a bad signature drops one entry, while malformed JSON
     * empties the list.
     */
    private fun decodeEpisodes(s: String?): List<EpisodeRecord> {
        if (s.isNullOrEmpty()) return emptyList()
        return runCatching {
            val type = object : TypeToken<List<EpisodeRecordDto>>() {}.type
            val dtos: List<EpisodeRecordDto> = gson.fromJson(s, type) ?: emptyList()
            dtos.mapNotNull {
                val sig = parseTypeAndTime(it.signatureRaw) ?: return@mapNotNull null
                EpisodeRecord(sig, fromEpochMillis(it.firstSeenAtMs), it.watch, it.notifiedWatch)
            }
        }.getOrElse {
            Timber.w(it, "Failed to parse episodes JSON; resetting to empty")
            emptyList()
        }
    }

    /* ---------------- Temperature history ---------------- */

    override val temperatureHistory: Flow<List<TemperatureSample>> =
        dataStore.data.map { prefs -> decodeHistory(prefs[Keys.TEMP_HISTORY_JSON]) }

    /**
     * There is no per-entry filter here, so an exception while mapping any one sample discards the
     * whole history.
     */
    private fun decodeHistory(s: String?): List<TemperatureSample> {
        if (s.isNullOrEmpty()) return emptyList()
        return runCatching {
            val type = object : TypeToken<List<TemperatureSampleDto>>() {}.type
            val dtos: List<TemperatureSampleDto> = gson.fromJson(s, type) ?: emptyList()
            dtos.map { TemperatureSample(fromEpochMillis(it.atMs), it.value) }
        }.getOrElse {
            Timber.w(it, "Failed to parse history JSON; resetting to empty")
            emptyList()
        }
    }

    /** The only live state we need for “max temperature” alerts. */
    override val lastKnownTemperature: Flow<Float?> =
        dataStore.data.map { it[AlertsStateKeys.LAST_KNOWN_TEMP_C]?.toFloat() }
}
