/*
 * Writes the dim mode integer into the preferences DataStore through the SetDimMode edit
 * transform.
 */
package app.settings.compose

import androidx.datastore.preferences.core.edit
import com.alvenix.helio.data.preferences.AppPreferencesImpl
import com.alvenix.helio.ui.settings.SettingsViewModel
import preferences.SetDimMode

class DimModeSaver(private val viewModel: SettingsViewModel, private val mode: Int) {

    suspend operator fun invoke() {
        val prefs = viewModel.appPreferences as AppPreferencesImpl
        // edit suspends until the change has been persisted, and a failed write throws here.
        prefs.dataStore.edit(SetDimMode(mode))
    }
}
