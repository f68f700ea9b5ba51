package app.datastore

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

/** Owner of the alerts preferences [DataStore]. */
internal val Context.alertsPreferencesDataStore by
  preferencesDataStore(
    name = "alerts_preferences",
  )
