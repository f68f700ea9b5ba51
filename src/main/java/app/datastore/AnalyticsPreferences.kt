/*
 * Gives Context a Preferences DataStore kept in the "analytics_preferences" file.
 */
package app.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * The delegate builds one instance and reuses it for every Context.
 */
val Context.analyticsDataStore: DataStore<Preferences> by preferencesDataStore(name = "analytics_preferences")
