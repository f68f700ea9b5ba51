/*
 * Reads and writes the network-logging switch in DataStore preferences. Reads map every store
 * snapshot to the boolean under networkLoggingEnabledKey. Writes go through the edit extension
 * with a SetDiagnosticsFlag built from the new value and null.
 */
package com.alvenix.helio.data.diagnostics

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import app.datastore.edit
import app.diagnostics.SetDiagnosticsFlag
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class DiagnosticsPreferencesImpl @Inject constructor(
    val dataStore: DataStore<Preferences>,
) : DiagnosticsPreferences {

    /**
     * Logging stays off until it is first switched on.
     */
    override val isEnabledFlow: Flow<Boolean> =
        dataStore.data.map { prefs ->
            prefs[networkLoggingEnabledKey] ?: false
        }

    override suspend fun setEnabled(enabled: Boolean) {
        dataStore.edit(SetDiagnosticsFlag(enabled, null))
    }

    companion object {
        @JvmField
        val networkLoggingEnabledKey =
            booleanPreferencesKey("network_logging_enabled")
    }
}
