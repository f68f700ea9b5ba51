package app.datastore

import androidx.datastore.preferences.core.MutablePreferences

/**
 * One-time migration of the icon style: existing installs (any stored key other than a
 * `_migrated` sentinel) keep the "line" style. The sentinel
 * [PreferenceKeys.iconStyleDefaultMigrated] keeps the migration from running again.
 */
class LineMigration : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        // Every path below writes the sentinel, so this runs once.
        if (preferences[PreferenceKeys.iconStyleDefaultMigrated] == true) return

        // A style is already stored: only mark the migration as done.
        if (preferences[PreferenceKeys.iconStyle] != null) {
            preferences[PreferenceKeys.iconStyleDefaultMigrated] = true
            return
        }

        val entries = preferences.asMap()
        // Nothing stored at all is a fresh install; only mark done.
        if (entries.isEmpty()) {
            preferences[PreferenceKeys.iconStyleDefaultMigrated] = true
            return
        }
        // Other migrations' sentinels, including FlagMigration's, are not user data.
        val isCurrentUser = entries.keys.any { !it.name.endsWith("_migrated") }
        if (isCurrentUser) {
            // Fresh installs leave iconStyle unset, so the app default applies.
            preferences[PreferenceKeys.iconStyle] = "line"
        }
        preferences[PreferenceKeys.iconStyleDefaultMigrated] = true
    }
}
