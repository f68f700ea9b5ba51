/*
 * Declares the typed DataStore keys for alert toggles, quiet hours and the forecast chip, so every
 * reader, such as AlertsPreferencesFlow, addresses the same stored names.
 */
package app.datastore

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import app.weather.event.AlertCategory

object AlertsPreferenceKeys {
  @JvmField val alertsMasterEnabledKey = booleanPreferencesKey("alerts_master_enabled")
  @JvmField val alertsSoundEnabledKey = booleanPreferencesKey("alerts_sound_enabled")
  @JvmField val alertsQuietHoursEnabledKey = booleanPreferencesKey("alerts_quiet_hours_enabled")
  /**
   * Quiet-hours times are stored as Int minutes and turned back into LocalTime by fromMinutes when
   * read.
   */
  @JvmField val alertsQuietHoursFromMinKey = intPreferencesKey("alerts_quiet_hours_from_min")
  @JvmField val alertsQuietHoursToMinKey = intPreferencesKey("alerts_quiet_hours_to_min")
  /**
   * The name comes from the lowercased enum name, so a constant HEAT maps to
   * alerts_category_heat_enabled, and renaming a constant orphans its stored value.
   */
  @JvmStatic fun categoryEnabledKey(category: AlertCategory) =
    booleanPreferencesKey("alerts_category_${category.name.lowercase()}_enabled")

  @JvmField val forecastChipEnabledKey = booleanPreferencesKey("forecast_chip_enabled")
  @JvmField val forecastChipAppearMinKey = intPreferencesKey("forecast_chip_appear_min")
  @JvmField val forecastChipHideMinKey = intPreferencesKey("forecast_chip_hide_min")
}
