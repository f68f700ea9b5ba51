package app.datastore

import androidx.datastore.preferences.core.MutablePreferences

/**
 * One-time migration of the boot default flag: existing installs (any stored key other than a
 * `_migrated` sentinel) get [PreferenceKeys.launchOnBoot] set to true. The sentinel
 * [PreferenceKeys.bootDefaultMigrated] keeps the migration from running again.
 */
class FlagMigration : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        // The sentinel is set on every path below, so this migration runs at most once.
        if (preferences[PreferenceKeys.bootDefaultMigrated] == true) return

        // A value is already stored: only mark the migration as done.
        if (preferences[PreferenceKeys.launchOnBoot] != null) {
            preferences[PreferenceKeys.bootDefaultMigrated] = true
            return
        }

        // Only sentinel keys (or nothing) stored means a fresh install.
        // Fresh installs keep the key unset, so readers apply their own default.
        if (preferences.asMap().keys.any { !it.name.endsWith("_migrated") }) {
            preferences[PreferenceKeys.launchOnBoot] = true
        }
        // Sentinels from other migrations are not counted, so migration order does not matter.
        preferences[PreferenceKeys.bootDefaultMigrated] = true
    }
}
