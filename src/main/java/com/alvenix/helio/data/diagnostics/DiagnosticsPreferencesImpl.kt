package com.alvenix.helio.data.diagnostics

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferencesKeys
import app.diagnostics.DiagnosticsPreferences
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class DiagnosticsPreferencesImpl @Inject constructor(
    private val dataStore: DataStore<Preferences>,
) : DiagnosticsPreferences {

    /**
     * Null means never set; the caller picks the default.
     */
    override val networkLoggingEnabled: Flow<Boolean?> =
        dataStore.data.map { prefs ->
            prefs[networkLoggingEnabledKey]
        }

    companion object {
        /**
         * This string is the stored key name. Renaming it loses values already saved.
         */
        private val networkLoggingEnabledKey =
            PreferencesKeys.booleanKey("network_logging_enabled")
    }
}
