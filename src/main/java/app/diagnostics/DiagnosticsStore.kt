/*
 * Gives every Context a Preferences DataStore stored under the name diagnostics_preferences; the
 * delegate returns one shared instance.
 */
package app.diagnostics

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.diagnosticsDataStore: DataStore<Preferences> by preferencesDataStore("diagnostics_preferences")
