/*
 * Stores the chosen icon style in the preferences DataStore through SettingsValuePreferenceWriter
 * and logs the new style.
 */
package app.settings.compose

import androidx.datastore.preferences.core.edit
import com.alvenix.helio.data.preferences.AppPreferencesImpl
import com.alvenix.helio.ui.settings.SettingsViewModel
import icons.IconStyle
import app.datastore.SettingsValuePreferenceWriter
import timber.log.Timber

class IconStyleSaver(private val viewModel: SettingsViewModel, private val style: IconStyle) {
    suspend operator fun invoke() {
        val prefs = viewModel.appPreferences as AppPreferencesImpl
        prefs.dataStore.edit(SettingsValuePreferenceWriter(style))
        // Logged only after edit returns, so no line appears if the write throws.
        Timber.d("Icon style changed: $style")
    }
}
