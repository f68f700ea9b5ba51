/*
 * Persists the screen-care and behavior switches as booleans in the DataStore behind
 * appPreferences, one suspend writer per key. Each writer casts appPreferences to
 * AppPreferencesImpl to reach its DataStore, so it throws ClassCastException if another
 * implementation is supplied. The pixel-shift and black-night writers also log an analytics event,
 * after the edit returns, so a write that throws logs nothing.
 */
package app.settings.compose

import android.os.Bundle
import androidx.datastore.preferences.core.edit
import com.alvenix.helio.data.preferences.AppPreferencesImpl
import com.alvenix.helio.data.preferences.PrefKeys
import com.alvenix.helio.ui.settings.SettingsViewModel
import timber.log.Timber

internal suspend fun SettingsViewModel.saveAutoDimEnabled(enabled: Boolean) {
    val prefs = (appPreferences as AppPreferencesImpl).dataStore
    // edit suspends until the new value is written, replacing any earlier value for this key.
    prefs.edit { it[PrefKeys.AUTO_DIM_ENABLED] = enabled }
}

internal suspend fun SettingsViewModel.saveBlackNightBackground(enabled: Boolean) {
    val prefs = (appPreferences as AppPreferencesImpl).dataStore
    prefs.edit { it[PrefKeys.BLACK_NIGHT_BACKGROUND] = enabled }
    logScreenCareToggled("screen_care_black_night_toggled", enabled)
}

internal suspend fun SettingsViewModel.saveKeepScreenOn(enabled: Boolean) {
    val prefs = (appPreferences as AppPreferencesImpl).dataStore
    prefs.edit { it[PrefKeys.KEEP_SCREEN_ON] = enabled }
}

internal suspend fun SettingsViewModel.saveLaunchOnBoot(enabled: Boolean) {
    val prefs = (appPreferences as AppPreferencesImpl).dataStore
    prefs.edit { it[PrefKeys.LAUNCH_ON_BOOT] = enabled }
}

internal suspend fun SettingsViewModel.savePixelShiftEnabled(enabled: Boolean) {
    val prefs = (appPreferences as AppPreferencesImpl).dataStore
    prefs.edit { it[PrefKeys.PIXEL_SHIFT_ENABLED] = enabled }
    logScreenCareToggled("screen_care_pixel_shift_toggled", enabled)
}

internal suspend fun SettingsViewModel.saveTapActionsEnabled(enabled: Boolean) {
    val prefs = (appPreferences as AppPreferencesImpl).dataStore
    prefs.edit { it[PrefKeys.TAP_ACTIONS_ENABLED] = enabled }
}

/**
 * Logs the screen-care event [name] with its final `enabled` state to
 * Timber and to Firebase Analytics.
 */
private fun SettingsViewModel.logScreenCareToggled(
    name: String,
    enabled: Boolean,
) {
    val params = mapOf("enabled" to enabled)
    // With enabled true this yields " {enabled=true}", which is appended straight after the event
    // name.
    val paramsText = params.takeIf { it.isNotEmpty() }
        ?.entries
        ?.joinToString(", ", " {", "}") { "${it.key}=${it.value}" }
        ?: ""
    Timber.tag("Analytics").d("event %s%s", name, paramsText)
    val bundle = Bundle()
    // The bundle carries the same flag under the same key as the logged text.
    bundle.putBoolean("enabled", enabled)
    screenCareAnalytics.firebaseAnalytics.logEvent(name, bundle)
}
