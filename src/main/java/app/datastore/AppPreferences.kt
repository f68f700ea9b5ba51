/*
 * Gives Context a Preferences DataStore kept in the "app_preferences" file.
 */
package app.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * Only this delegate should open "app_preferences", since DataStore allows one active instance per
 * file.
 */
val Context.appDataStore: DataStore<Preferences> by preferencesDataStore(name = "app_preferences")
