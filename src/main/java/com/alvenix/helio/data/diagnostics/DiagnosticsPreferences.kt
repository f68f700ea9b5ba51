/*
 * Reads the network-logging switch as a flow and writes it with a suspend setter.
 */
package com.alvenix.helio.data.diagnostics

import kotlinx.coroutines.flow.Flow

/** The network-logging switch, kept in the "diagnostics_preferences" store. */
interface DiagnosticsPreferences {
    val isEnabledFlow: Flow<Boolean>

    suspend fun setEnabled(enabled: Boolean)
}
