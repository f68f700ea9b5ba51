package app.datastore

import androidx.datastore.preferences.core.MutablePreferences

/**
 * One-time migration of the boot default flag: existing installs (any stored key other than a
 * `_migrated` sentinel) get [PreferenceKeys.bootDefault] set to true. The sentinel
 * [PreferenceKeys.bootDefaultMigrated] keeps the migration from running again.
 */
class FlagMigration(private val preferences: MutablePreferences) {
    suspend fun migrate() {
        // The sentinel is set on every path below, so this migration runs at most once.
        if (preferences[PreferenceKeys.bootDefaultMigrated] == true) return

        // A value is already stored: only mark the migration as done.
        if (preferences[PreferenceKeys.bootDefault] != null) {
            preferences[PreferenceKeys.bootDefaultMigrated] = true
            return
        }

        // Only sentinel keys (or nothing) stored means a fresh install.
        if (preferences.asMap().keys.any { !it.name.endsWith("_migrated") }) {
            // Fresh installs keep the key unset, so readers apply their own default.
            preferences[PreferenceKeys.bootDefault] = true
        }
        // Sentinels from other migrations are not counted, so migration order does not matter.
        preferences[PreferenceKeys.bootDefaultMigrated] = true
    }
}
