package app.datastore

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import app.weather.event.AlertCategory

/**
 * Each setting has its own key, so an unwritten key falls back to its own default without
 * affecting the others.
 */
internal val alertsMasterEnabledKey = booleanPreferencesKey("alerts_master_enabled")
internal val alertsSoundEnabledKey = booleanPreferencesKey("alerts_sound_enabled")
internal val alertsQuietHoursEnabledKey = booleanPreferencesKey("alerts_quiet_hours_enabled")
/**
 * Quiet-hours bounds are stored as minute counts and turned back into times by fromMinutes.
 */
internal val alertsQuietHoursFromMinKey = intPreferencesKey("alerts_quiet_hours_from_min")
internal val alertsQuietHoursToMinKey = intPreferencesKey("alerts_quiet_hours_to_min")
/**
 * The key is built from the enum constant's name, so renaming a constant points it at a different,
 * unwritten key.
 */
internal fun categoryEnabledKey(category: AlertCategory) =
  booleanPreferencesKey("alerts_category_${category.name.lowercase()}_enabled")

internal val forecastChipEnabledKey = booleanPreferencesKey("forecast_chip_enabled")
internal val forecastChipAppearMinKey = intPreferencesKey("forecast_chip_appear_min")
internal val forecastChipHideMinKey = intPreferencesKey("forecast_chip_hide_min")
