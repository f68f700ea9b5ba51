/*
 * Exposes one Preferences DataStore per process on any Context, stored under the name
 * alerts_runtime.
 */
package app.alerts.state

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.alertsRuntimeDataStore: DataStore<Preferences> by preferencesDataStore(name = "alerts_runtime")
