package app.datastore

import androidx.datastore.preferences.core.Preferences
import com.alvenix.helio.data.preferences.AlertsPreferencesImpl
import com.alvenix.helio.domain.models.AlertSettings
import java.time.LocalTime
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each [Preferences] emission for AlertsPreferenceFlow and passes it on to [downstream]:
 * variant 0 the quiet-hours start, 1 the quiet-hours end, anything else the forecast-chip
 * [AlertSettings].
 */
class AlertsPreferencesFlow(
  @JvmField val downstream: FlowCollector<Any?>,
  @JvmField val alertsPreferences: AlertsPreferencesImpl,
  @JvmField val variant: Int,
) : FlowCollector<Any?> {

  override suspend fun emit(value: Any?) {
    val prefs = value as Preferences
    downstream.emit(
      when (variant) {
        0 -> mapPreferenceToQuietHoursFrom(prefs, alertsPreferences)
        1 -> mapPreferenceToQuietHoursTo(prefs, alertsPreferences)
        else -> mapPreferencesToAlertSettings(prefs, alertsPreferences)
      }
    )
  }
}

/** Maps a [Preferences] emission to the quiet-hours start time, falling back
 * to the default when it has never been written. */
private fun mapPreferenceToQuietHoursFrom(prefs: Preferences, alertsPreferences: AlertsPreferencesImpl): LocalTime =
  run {
    prefs[AlertsPreferenceKeys.alertsQuietHoursFromMinKey]?.let { alertsPreferences.fromMinutes(it) }
      ?: AlertsPreferencesImpl.DEFAULT_START_TIME
  }

/**
 * Decoded through fromMinutes like the start time. An unset end falls back to DEFAULT_END_TIME on
 * its own, so a written start can pair with the default end. Nothing here checks the end against
 * the start.
 */
private fun mapPreferenceToQuietHoursTo(prefs: Preferences, alertsPreferences: AlertsPreferencesImpl): LocalTime =
  run {
    prefs[AlertsPreferenceKeys.alertsQuietHoursToMinKey]?.let { alertsPreferences.fromMinutes(it) }
      ?: AlertsPreferencesImpl.DEFAULT_END_TIME
  }

/** Assembles all three forecast-chip fields from a single [Preferences]
 * emission. An individual key that's never been written falls back to its
 * own default, independently. */
private fun mapPreferencesToAlertSettings(prefs: Preferences, alertsPreferences: AlertsPreferencesImpl): AlertSettings =
  run {
    AlertSettings(
      enabled = prefs[AlertsPreferenceKeys.forecastChipEnabledKey] ?: true,
      appearTime = prefs[AlertsPreferenceKeys.forecastChipAppearMinKey]?.let { alertsPreferences.fromMinutes(it) }
        ?: AlertSettings.DEFAULT_APPEAR_TIME,
      hideTime = prefs[AlertsPreferenceKeys.forecastChipHideMinKey]?.let { alertsPreferences.fromMinutes(it) }
        ?: AlertSettings.DEFAULT_HIDE_TIME,
    )
  }
