/*
 * Records the current settings map in settingsCache as the session baseline and logs its size.
 */
package app.analytics

import com.alvenix.helio.util.analytics.SettingsSessionTracker
import timber.log.Timber

suspend fun SettingsSessionTracker.startSettingsSession() {
    settingsCache = buildSettingsMap()
    Timber.tag("Analytics").d("settings-session: start (%d keys)", settingsCache!!.size)
}
