/*
 * Suspending helpers that write a setting through a view model's preferences and then refresh or
 * report it. Disabling diagnostics also empties the log store; toggling auto-dim may switch its
 * mode and logs one analytics event to Timber and Firebase; alert categories are a single
 * preference write.
 */
package app.screens

import android.os.Bundle
import app.weather.event.AlertCategory
import com.alvenix.helio.domain.models.AutoDimMode
import com.alvenix.helio.ui.diagnostics.DiagnosticsViewModel
import com.alvenix.helio.ui.settings.SettingsViewModel
import com.alvenix.helio.ui.settings.alerts.AlertsSettingsViewModel
import kotlinx.coroutines.flow.first
import timber.log.Timber

internal suspend fun setDiagnosticsLogging(model: DiagnosticsViewModel, enabled: Boolean) {
    val prefs = model.prefs
    if (enabled) {
        prefs.setEnabled(true)
    } else {
        prefs.setEnabled(false)
        // Wait for the flow to reflect the change before clearing the store.
        model.loggingEnabled.first { !it }
        // Reached only on the disable path, so the store is emptied only after logging is off.
        model.store.clearAll()
    }
    // Runs on both paths, so the published list matches the store after either change.
    model._files.value = model.store.listEntries()
}

internal suspend fun setAutoDimEnabled(model: SettingsViewModel, enabled: Boolean) {
    val mode = model.screenCarePrefs.value.autoDimMode
    // Enabling while in SENSOR mode with no light sensor present switches to SCHEDULE; disabling or
    // any other mode leaves the mode untouched.
    val scheduleFallback = enabled && mode == AutoDimMode.SENSOR && !model.isLightSensorAvailable
    val finalMode = if (scheduleFallback) {
        model.appPreferences.setAutoDimMode(AutoDimMode.SCHEDULE)
        AutoDimMode.SCHEDULE
    } else {
        mode
    }
    model.appPreferences.setAutoDimEnabled(enabled)
    val params = mapOf("enabled" to enabled, "mode" to finalMode.value)
    // For enabled true this yields " {enabled=true, mode=...}", keeping the map's insertion order.
    val suffix = params.entries.joinToString(", ", " {", "}") { "${it.key}=${it.value}" }
    Timber.tag("Analytics").d("event %s%s", "screen_care_auto_dim_toggled", suffix)
    val bundle = Bundle()
    bundle.putBoolean("enabled", enabled)
    bundle.putString("mode", finalMode.value)
    // The Firebase bundle carries the same two keys as the Timber line.
    model.screenCareAnalytics.firebaseAnalytics.logEvent("screen_care_auto_dim_toggled", bundle)
}

internal suspend fun setCategoryEnabled(model: AlertsSettingsViewModel, category: AlertCategory, enabled: Boolean) {
    model.preferences.setCategoryEnabled(category, enabled)
}
