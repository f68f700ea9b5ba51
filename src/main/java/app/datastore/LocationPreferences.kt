package app.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * Private to this file, so the generic name clashes with no other store.
 */
private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "location_preferences")
