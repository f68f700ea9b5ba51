package app.core

import app.analytics.PreferenceFlowMapper
import app.datastore.AppPreferences
import com.alvenix.helio.HelioFrameApplication
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Suspends until DataStore emits once and returns only that first mapped value.
 */
internal suspend fun HelioFrameApplication.warmPreferences(): AppPreferences =
    appDataStore.data.map { PreferenceFlowMapper.map(it) }.first()
