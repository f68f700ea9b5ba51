/*
 * Stores alert settings in a Preferences DataStore: the master, sound and quiet-hours switches,
 * per-category switches, the quiet-hours window and the forecast-chip times. Reads are Flows
 * derived from dataStore.data, so they emit again on every store change. Writes are suspend calls
 * that each run one DataStore edit through a writer object, several of which receive this instance
 * as an argument. Times are handled as minutes since midnight, which toMinutes and fromMinutes
 * convert in both directions.
 */
package com.alvenix.helio.data.preferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.datastore.AlertsFirstTimeWriter
import app.datastore.AlertsPreferenceFlow
import app.datastore.AlertsPreferenceKeys
import app.datastore.AlertsSecondTimeWriter
import app.datastore.AlertsThirdTimeWriter
import app.datastore.PreferenceKeyFlow
import app.datastore.SetAlertFlagUpdate
import app.datastore.SetAlertsMinutesUpdate
import app.datastore.SetKeyBoolUpdate
import app.datastore.edit
import app.weather.event.AlertCategory
import com.alvenix.helio.domain.models.AlertSettings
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
     * Each switch reads as true until it is first written.
     */
    override val masterEnabled = booleanFlow(AlertsPreferenceKeys.alertsMasterEnabledKey)
    override val soundEnabled = booleanFlow(AlertsPreferenceKeys.alertsSoundEnabledKey)
    override val quietHoursEnabled = booleanFlow(AlertsPreferenceKeys.alertsQuietHoursEnabledKey)
    /**
     * The cast is unchecked, so the values this flow actually emits must be LocalTime, or
     * collectors fail when they use an element.
     */
    @Suppress("UNCHECKED_CAST")
    override val quietHoursFrom = AlertsPreferenceFlow(dataStore.data, this, 0) as Flow<LocalTime>
    @Suppress("UNCHECKED_CAST")
    override val quietHoursTo = AlertsPreferenceFlow(dataStore.data, this, 1) as Flow<LocalTime>
    @Suppress("UNCHECKED_CAST")
    override val alertSettings = AlertsPreferenceFlow(dataStore.data, this, 2) as Flow<AlertSettings>
    /**
     * Pairs the quiet-hours start and end as LocalTime, falling back to 21:00 and 08:00 when a key
     * is absent; with those defaults the start is later than the end, so the window runs across
     * midnight.
     */
    val quietHoursFlow = dataStore.data.map {
        fromMinutes(it[AlertsPreferenceKeys.alertsQuietHoursFromMinKey] ?: DEFAULT_START_TIME.toMinutes()) to
            fromMinutes(it[AlertsPreferenceKeys.alertsQuietHoursToMinKey] ?: DEFAULT_END_TIME.toMinutes())
    }

    /**
     * Builds a new flow on each call, keyed per category by categoryEnabledKey.
     */
    override fun isCategoryEnabledFlow(category: AlertCategory) =
        booleanFlow(AlertsPreferenceKeys.categoryEnabledKey(category))

    override suspend fun setMasterEnabled(enabled: Boolean) {
        setBooleanPreference(AlertsPreferenceKeys.alertsMasterEnabledKey, enabled)
    }

    override suspend fun setSoundEnabled(enabled: Boolean) {
        setBooleanPreference(AlertsPreferenceKeys.alertsSoundEnabledKey, enabled)
    }

    override suspend fun setQuietHoursEnabled(enabled: Boolean) {
        setBooleanPreference(AlertsPreferenceKeys.alertsQuietHoursEnabledKey, enabled)
    }

    override suspend fun setQuietHoursFrom(time: LocalTime) {
        dataStore.edit(AlertsSecondTimeWriter(this, time, null))
    }

    override suspend fun setQuietHoursTo(time: LocalTime) {
        dataStore.edit(AlertsThirdTimeWriter(this, time, null))
    }

    override suspend fun setCategoryEnabled(category: AlertCategory, enabled: Boolean) {
        setBooleanPreference(AlertsPreferenceKeys.categoryEnabledKey(category), enabled)
    }

    override suspend fun setForecastChipEnabled(enabled: Boolean) {
        dataStore.edit(SetAlertFlagUpdate(enabled, null))
    }

    override suspend fun setForecastChipAppearTime(time: LocalTime) {
        dataStore.edit(SetAlertsMinutesUpdate(this, time, null))
    }

    override suspend fun setForecastChipHideTime(time: LocalTime) {
        dataStore.edit(AlertsFirstTimeWriter(this, time, null))
    }

    @Suppress("UNCHECKED_CAST")
    private fun booleanFlow(key: Preferences.Key<Boolean>): Flow<Boolean> =
        PreferenceKeyFlow(dataStore.data, key, 0) as Flow<Boolean>

    /**
     * Shared by the four boolean setters; each call is its own edit, so changing two switches
     * takes two separate transactions.
     */
    suspend fun setBooleanPreference(key: Preferences.Key<Boolean>, value: Boolean) {
        dataStore.edit(SetKeyBoolUpdate(key, value, null))
    }

    /**
     * Seconds are dropped: 21:30:45 gives 21 * 60 + 30 = 1290.
     */
    fun LocalTime.toMinutes(): Int = hour * 60 + minute
    /**
     * Out-of-range input is clamped per part rather than wrapped: 1500 gives hour 25, clamped to
     * 23, and minute 0, so 23:00; -5 gives hour 0 and minute -5, clamped to 0, so 00:00.
     */
    fun fromMinutes(minutes: Int): LocalTime {
        val hour = (minutes / 60).coerceIn(0, 23)
        val minute = (minutes % 60).coerceIn(0, 59)
        return LocalTime.of(hour, minute)
    }

    /**
     * By default quiet hours run from 21:00 until 08:00 the next morning.
     */
    companion object {
        val DEFAULT_START_TIME: LocalTime = LocalTime.of(21, 0)
        val DEFAULT_END_TIME: LocalTime = LocalTime.of(8, 0)
    }
}
