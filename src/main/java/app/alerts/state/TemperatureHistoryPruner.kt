/*
 * Builds a DataStore edit block that adds one temperature sample to the stored history and drops
 * older samples. It reads the current JSON, appends nowMs, filters against nowTime, sorts the
 * result and writes it back within the same edit.
 */
package app.alerts.state

import androidx.datastore.preferences.core.MutablePreferences
import app.time.DateTimeUtils
import app.weather.event.TempSample
import com.google.gson.reflect.TypeToken
import com.alvenix.helio.data.alerts.AlertsStateStoreImpl
import java.time.LocalDateTime

internal class TemperatureHistoryPruner(
    private val context: AlertsStateStoreImpl,
    private val nowMs: TempSample,
    private val nowTime: LocalDateTime,
) : suspend (MutablePreferences) -> Unit {
    override suspend operator fun invoke(prefs: MutablePreferences) {
        // A missing key, an empty string or unreadable JSON all give an empty list here. Unlike
        // the mapper, this failure is not logged, and the history that is written back then holds
        // only the new sample.
        val existing =
            prefs[AlertsPreferenceKeys.temperatureHistoryKey]
                ?.takeIf { it.isNotEmpty() }
                ?.let { raw ->
                    runCatching {
                        context.gson
                            .fromJson<List<TemperatureSampleDto>>(
                                raw,
                                object : TypeToken<List<TemperatureSampleDto>>() {}.type,
                            ).orEmpty()
                            .map {
                                TempSample(
                                    DateTimeUtils.fromEpochMillis(it.time),
                                    it.temperature,
                                    it.apparentTemperature,
                                )
                            }
                    }.getOrElse { emptyList() }
                }.orEmpty()

        // Samples at or after nowTime are kept, and the new sample is held to the same rule. For
        // example, with nowTime at 12:00, samples at 11:00, 12:00 and 13:00 leave 12:00 and 13:00.
        // Samples with equal times are not merged.
        val merged =
            (existing + nowMs)
                .filter { !it.time.isBefore(nowTime) }
                .sortedBy { it.time }

        // The whole key is overwritten in time order, so readers get a chronological list.
        prefs[AlertsPreferenceKeys.temperatureHistoryKey] =
            context.gson.toJson(
                merged.map {
                    TemperatureSampleDto(
                        time = DateTimeUtils.toEpochMillis(it.time),
                        temperature = it.temperature,
                        apparentTemperature = it.apparentTemperature,
                    )
                },
            )
    }
}
