/*
 * Builds a DataStore edit block that adds one dismissal to the stored list and prunes expired
 * entries. The store's Gson and decodeDismissed handle the JSON in both directions.
 */
package app.alerts.state

import androidx.datastore.preferences.core.MutablePreferences
import app.time.DateTimeUtils
import app.weather.event.DismissedRecord
import com.alvenix.helio.data.alerts.AlertsStateStoreImpl
import java.time.LocalDateTime

internal class DismissedRecordWriter(
    private val context: AlertsStateStoreImpl,
    private val nowMs: DismissedRecord,
    private val nowTime: LocalDateTime,
) : suspend (MutablePreferences) -> Unit {
    override suspend operator fun invoke(prefs: MutablePreferences) {
        // The current stored list is read inside the same edit, so the read and the write happen
        // as one transaction.
        val existing = context.decodeDismissed(prefs[AlertsPreferenceKeys.dismissedKey])
        val nowDismissal = nowMs
        // The new record is appended without any duplicate check. Every record must expire
        // strictly after nowTime; an expiry equal to nowTime is dropped, including for the new
        // record.
        val updated = (existing + nowDismissal).filter { it.expiresAt.isAfter(nowTime) }
        prefs[AlertsPreferenceKeys.dismissedKey] = context.gson.toJson(
            updated.map {
                DismissedRecordDto(
                    it.signature.toKey(),
                    DateTimeUtils.toEpochMillis(it.dismissedAt),
                    DateTimeUtils.toEpochMillis(it.expiresAt),
                )
            },
        )
    }
}
