/*
 * Builds a time of day from the hour and minute, then writes it into the preferences DataStore as
 * either the auto-dim schedule start or its end.
 */
package app.settings.compose

import androidx.datastore.preferences.core.edit
import com.alvenix.helio.data.preferences.AppPreferencesImpl
import com.alvenix.helio.ui.settings.SettingsViewModel
import java.time.LocalTime
import preferences.SetAutoDimScheduleEnd
import preferences.SetAutoDimScheduleStart

// type 0 stores the schedule start, any other value the schedule end
class AutoDimScheduleUpdater(
    private val viewModel: SettingsViewModel,
    private val hour: Int,
    private val minute: Int,
    private val type: Int,
) {
    suspend operator fun invoke() {
        // The cast needs the preferences object to be AppPreferencesImpl, because only that type's
        // dataStore is edited; any other type throws ClassCastException.
        val prefs = viewModel.appPreferences as AppPreferencesImpl
        // LocalTime.of throws DateTimeException unless hour is 0–23 and minute is 0–59, and it
        // does so before anything is written.
        val time = LocalTime.of(hour, minute)
        when (type) {
            0 -> prefs.dataStore.edit(SetAutoDimScheduleStart(prefs, time))
            else -> prefs.dataStore.edit(SetAutoDimScheduleEnd(prefs, time))
        }
    }
}
