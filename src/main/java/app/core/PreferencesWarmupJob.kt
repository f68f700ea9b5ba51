package app.core

import androidx.datastore.preferences.core.Preferences
import app.datastore.appDataStore
import com.alvenix.helio.HelioFrameApplication
import kotlinx.coroutines.flow.first

/**
 * Suspends until DataStore emits once and returns only that first value.
 */
internal suspend fun HelioFrameApplication.warmPreferences(): Preferences =
    appDataStore.data.first()
