package app.datastore

import androidx.datastore.preferences.core.Preferences
import com.alvenix.helio.data.preferences.AlertsPreferencesImpl
import com.alvenix.helio.domain.models.AlertSettings
import java.time.LocalTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Maps a [Preferences] emission to the quiet-hours start time, falling back
 * to the default when it has never been written. */
internal fun Flow<Preferences>.mapPreferenceToQuietHoursFrom(alertsPreferences: AlertsPreferencesImpl): Flow<LocalTime> =
  map { prefs ->
    prefs[alertsQuietHoursFromMinKey]?.let { alertsPreferences.fromMinutes(it) }
      ?: AlertsPreferencesImpl.DEFAULT_START_TIME
  }

/**
 * Decoded through fromMinutes like the start time. An unset end falls back to DEFAULT_END_TIME on
 * its own, so a written start can pair with the default end. Nothing here checks the end against
 * the start.
 */
internal fun Flow<Preferences>.mapPreferenceToQuietHoursTo(alertsPreferences: AlertsPreferencesImpl): Flow<LocalTime> =
  map { prefs ->
    prefs[alertsQuietHoursToMinKey]?.let { alertsPreferences.fromMinutes(it) }
      ?: AlertsPreferencesImpl.DEFAULT_END_TIME
  }

/** Assembles all three forecast-chip fields from a single [Preferences]
 * emission. An individual key that's never been written falls back to its
 * own default, independently. */
internal fun Flow<Preferences>.mapPreferencesToAlertSettings(alertsPreferences: AlertsPreferencesImpl): Flow<AlertSettings> =
  map { prefs ->
    AlertSettings(
      forecastChipEnabled = prefs[forecastChipEnabledKey] ?: true,
      appearTime = prefs[forecastChipAppearMinKey]?.let { alertsPreferences.fromMinutes(it) }
        ?: AlertSettings.DEFAULT_APPEAR_TIME,
      hideTime = prefs[forecastChipHideMinKey]?.let { alertsPreferences.fromMinutes(it) }
        ?: AlertSettings.DEFAULT_HIDE_TIME,
    )
  }
