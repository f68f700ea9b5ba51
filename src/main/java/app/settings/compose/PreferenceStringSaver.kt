package app.settings.compose

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.datastore.preferences.core.edit
import com.alvenix.helio.data.preferences.AppPreferencesImpl
import com.alvenix.helio.data.wallpaper.WallpaperRepositoryImpl
import com.alvenix.helio.ui.settings.SettingsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.datastore.NamePreferenceWriter
import app.datastore.TimeFormatEdit
import wallpaper.WallpaperIoTask

// type 0 runs a wallpaper repository task, 1 stores the language, any other value the time format
class PreferenceStringSaver(private val viewModel: SettingsViewModel, private val value: String, private val type: Int) {
    suspend operator fun invoke() {
         when (type) {
            0 -> {
                val repo = viewModel.wallpaperRepository as WallpaperRepositoryImpl
                // The repository task runs on the IO dispatcher, and this call suspends until it
                // finishes.
                withContext(Dispatchers.IO, WallpaperIoTask(repo, value))
            }
            1 -> {
                val prefs = viewModel.appPreferences as AppPreferencesImpl
                // The language is stored before the locale is applied, so it is persisted even if
                // applying fails.
                prefs.dataStore.edit(NamePreferenceWriter(value))
                // An empty value clears the per-app locale, so the app follows the system
                // language.
                val appLocale: LocaleListCompat = if (value.isEmpty()) {
                    LocaleListCompat.getEmptyLocaleList()
                } else {
                    // Accepts comma-separated BCP 47 tags, for example "en-US,fr".
                    LocaleListCompat.forLanguageTags(value)
                }
                // AppCompat may recreate running activities to apply the change.
                AppCompatDelegate.setApplicationLocales(appLocale)
            }
            else -> {
                val prefs = viewModel.appPreferences as AppPreferencesImpl
                prefs.dataStore.edit(TimeFormatEdit(value))
            }
        }
    }
}
