package app.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * The one delegate for "location_preferences"; DataStore allows one active instance per file.
 */
val Context.locationDataStore: DataStore<Preferences> by preferencesDataStore(name = "location_preferences")
