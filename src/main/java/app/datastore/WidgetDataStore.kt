/*
 * Gives Context a module-internal Preferences DataStore kept in the "widget_prefs" file.
 */
package app.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * Being internal, it cannot be reached from outside this module.
 */
internal val Context.widgetDataStore: DataStore<Preferences> by preferencesDataStore(name = "widget_prefs")
