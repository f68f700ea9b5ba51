package com.alvenix.helio.data.preferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.datastore.AlertsPreferences
import java.time.LocalTime
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Singleton
class AlertsPreferencesImpl @Inject constructor(
    private val dataStore: DataStore<Preferences>
) : AlertsPreferences {

    /**
     * Each switch reads as false until it is first written.
     */
    override val masterEnabledFlow = booleanFlow(alertsMasterEnabledKey)
    override val soundEnabledFlow = booleanFlow(alertsSoundEnabledKey)
    override val quietHoursEnabledFlow = booleanFlow(alertsQuietHoursEnabledKey)
    /**
     * Times are stored as minutes since midnight. When unset they fall back to 21:00 (1260) and
     * 08:00 (480).
     */
    override val quietHoursStartFlow = dataStore.data.map {
        fromMinutes(it[alertsQuietHoursStartMinKey] ?: DEFAULT_START_TIME.toMinutes())
    }
    override val quietHoursEndFlow = dataStore.data.map {
        fromMinutes(it[alertsQuietHoursEndMinKey] ?: DEFAULT_END_TIME.toMinutes())
    }
    /**
     * Start and end come from one snapshot, so the pair never mixes a new start with an old end.
     */
    override val quietHoursFlow = dataStore.data.map {
        fromMinutes(it[alertsQuietHoursStartMinKey] ?: DEFAULT_START_TIME.toMinutes()) to
            fromMinutes(it[alertsQuietHoursEndMinKey] ?: DEFAULT_END_TIME.toMinutes())
    }

    override suspend fun setMasterEnabled(enabled: Boolean) {
        setBoolean(alertsMasterEnabledKey, enabled)
    }

    override suspend fun setSoundEnabled(enabled: Boolean) {
        setBoolean(alertsSoundEnabledKey, enabled)
    }

    override suspend fun setQuietHoursEnabled(enabled: Boolean) {
        setBoolean(alertsQuietHoursEnabledKey, enabled)
    }

    override suspend fun setQuietHoursStart(time: LocalTime) {
        dataStore.edit { it[alertsQuietHoursStartMinKey] = time.toMinutes() }
    }

    override suspend fun setQuietHoursEnd(time: LocalTime) {
        dataStore.edit { it[alertsQuietHoursEndMinKey] = time.toMinutes() }
    }

    private fun booleanFlow(key: Preferences.Key<Boolean>): Flow<Boolean> =
        dataStore.data.map { it[key] ?: false }

    private suspend fun setBoolean(key: Preferences.Key<Boolean>, value: Boolean) {
        dataStore.edit { it[key] = value }
    }

    /**
     * For example, 21:30 is 21*60+30 = 1290.
     */
    private fun LocalTime.toMinutes(): Int = hour * 60 + minute
    /**
     * Clamping keeps LocalTime.of from throwing on out-of-range stored values. For example, 1500
     * gives hour 25, clamped to 23:00, and -5 gives 00:00.
     */
    private fun fromMinutes(minutes: Int): LocalTime {
        val hour = (minutes / 60).coerceIn(0, 23)
        val minute = (minutes % 60).coerceIn(0, 59)
        return LocalTime.of(hour, minute)
    }

    companion object {
        /**
         * The default window crosses midnight, so start is later than end.
         */
        private val DEFAULT_START_TIME = LocalTime.of(21, 0)
        private val DEFAULT_END_TIME = LocalTime.of(8, 0)
    }
}
