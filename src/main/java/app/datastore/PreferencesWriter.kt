package app.datastore

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

/**
 * Writes every entry of [entries] into the given preferences.
 */
class PreferencesWriter(private val entries: Map<Preferences.Key<*>, Any>) {
    /**
     * Unchecked: each value must have the type its key declares; nothing here checks that.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun write(preferences: MutablePreferences) {
        entries.forEach { (key, value) ->
            preferences[key as Preferences.Key<Any>] = value
        }
    }
}
