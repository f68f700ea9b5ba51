package app.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.preferencesDataStore

/** Owner of the app-update [DataStore]. */
val Context.appUpdateDataStore by preferencesDataStore(name = "app_update_preferences")
