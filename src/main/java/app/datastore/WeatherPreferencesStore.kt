package app.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.preferencesDataStore

/** Owner of the weather preferences [DataStore]. */
val Context.weatherDataStore by preferencesDataStore(name = "weather_preferences")
