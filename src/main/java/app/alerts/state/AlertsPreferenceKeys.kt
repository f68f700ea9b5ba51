/*
 * Names the string-typed DataStore keys for runtime alert state. @JvmField makes each key a plain
 * static field, so Java code reads it directly instead of through a getter.
 */
package app.alerts.state

import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * Keys of the "alerts_runtime" store. Each list key holds an entire JSON list; renaming a key
 * orphans the stored data and reads start from empty.
 */
object AlertsPreferenceKeys {
    @JvmField val dismissedKey = stringPreferencesKey("alerts_dismissed_json")
    @JvmField val episodesKey = stringPreferencesKey("alerts_episodes_json")
    @JvmField val temperatureHistoryKey = stringPreferencesKey("alerts_temp_history_json")

    /** The day the forecast chip was dismissed for, as an ISO date. */
    @JvmField val FORECAST_CHIP_DISMISSED_DATE = stringPreferencesKey("forecast_chip_dismissed_date")
}
