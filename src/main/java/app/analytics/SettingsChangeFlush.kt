package app.analytics

import android.os.Bundle
import com.alvenix.helio.util.analytics.SettingsSessionTracker
import timber.log.Timber

/**
 * Emits a `setting_changed` event per setting whose value differs between
 * the given snapshot and the current state.
 */
suspend fun SettingsSessionTracker.flushSettingsChanges(previousSettings: Map<String, String>) {
    val current = buildSettingsMap()
    val changed = mutableMapOf<String, String>()
    // Only keys present now are checked: a key dropped since the snapshot sends nothing, and a new
    // key always counts as changed.
    for ((key, value) in current) {
        if (previousSettings[key] != value) changed[key] = value
    }
    Timber.tag("Analytics").d("settings-session: flush (%d changed)", changed.size)
    for (snap in changed) {
        // Debug line lists the event parameters as " {key=..., value=...}"
        val params = mapOf("key" to snap.key, "value" to snap.value)
        val paramsText = params.takeIf { it.isNotEmpty() }?.entries
            ?.joinToString(", ", " {", "}") { "${it.key}=${it.value}" } ?: ""
        Timber.tag("Analytics").d("event %s%s", "setting_changed", paramsText)
        // One event per changed key; nothing is logged when no value differs.
        analytics.logEvent("setting_changed", Bundle().apply {
            putString("key", snap.key)
            putString("value", snap.value)
        })
    }
}
