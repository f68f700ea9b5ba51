/*
 * Turns the raw Preferences stream into typed alert state: temperature samples, per-category
 * episodes and dismissed records. Each of these values is stored as a JSON string and decoded with
 * the Gson instance of the store that is passed in. A missing key gives an empty result. A parse
 * failure is logged and also gives an empty result, so one bad value never ends the flow.
 * Dismissed records are decoded by the store's own decodeDismissed.
 */
package app.alerts.state

import androidx.datastore.preferences.core.Preferences
import app.time.DateTimeUtils
import app.weather.event.AlertCategory
import app.weather.event.DismissedRecord
import app.weather.event.EpisodeRecord
import app.weather.event.TempSample
import com.google.gson.reflect.TypeToken
import com.alvenix.helio.data.alerts.AlertsStateStoreImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import timber.log.Timber

/**
 * Each new Preferences snapshot is decoded again in full. Epoch-millisecond times become
 * LocalDateTime values through DateTimeUtils.
 */
internal fun Flow<Preferences>.toTemperatureHistory(
    context: AlertsStateStoreImpl,
): Flow<List<TempSample>> =
    map { prefs ->
        val raw = prefs[AlertsPreferenceKeys.temperatureHistoryKey] ?: return@map emptyList()
        // orEmpty covers Gson returning null, for example on a blank string. Such a string is not
        // caught by the early return above.
        runCatching {
            context.gson
                .fromJson<List<TemperatureSampleDto>>(raw, object : TypeToken<List<TemperatureSampleDto>>() {}.type)
                .orEmpty()
                .map {
                    TempSample(
                        time = DateTimeUtils.fromEpochMillis(it.time),
                        temperature = it.temperature,
                        apparentTemperature = it.apparentTemperature,
                    )
                }
        }.onFailure {
            Timber.w(it, "Failed to parse temperature history JSON; resetting to empty")
        }.getOrElse { emptyList() }
    }

/**
 * Records whose category or signature cannot be parsed are dropped. associateBy keeps the last
 * record for each category, so if two stored records share a category, the later one in the list
 * wins.
 */
internal fun Flow<Preferences>.toEpisodes(context: AlertsStateStoreImpl): Flow<Map<AlertCategory, EpisodeRecord>> =
    map { prefs ->
        val raw = prefs[AlertsPreferenceKeys.episodesKey].orEmpty()
        // Unlike the history above, both a missing key and an empty string return before Gson is
        // called.
        if (raw.isEmpty()) return@map emptyMap()
        runCatching {
            context.gson
                .fromJson<List<EpisodeRecordDto>>(raw, object : TypeToken<List<EpisodeRecordDto>>() {}.type)
                .orEmpty()
                .mapNotNull { it.toRecord() }
                .associateBy { it.category }
        }.onFailure {
            Timber.w(it, "Failed to parse episodes JSON; resetting to empty")
        }.getOrElse { emptyMap() }
    }

internal fun Flow<Preferences>.toDismissed(context: AlertsStateStoreImpl): Flow<List<DismissedRecord>> =
    map { prefs -> context.decodeDismissed(prefs[AlertsPreferenceKeys.dismissedKey]) }
