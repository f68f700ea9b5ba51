package app.settings.compose

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import com.alvenix.helio.ui.settings.SettingsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// type 0 deletes a custom wallpaper's file, 1 stores the language, any other value the time format
class PreferenceStringSaver(private val viewModel: SettingsViewModel, private val value: String, private val type: Int) {
    suspend operator fun invoke() {
         when (type) {
            0 -> {
                val repo = viewModel.wallpaperRepository
                // The deletion runs on the IO dispatcher, and this call suspends until it
                // finishes.
                withContext(Dispatchers.IO) { repo.getCustomWallpaperFile(value).delete() }
            }
            1 -> {
                // The language is stored before the locale is applied, so it is persisted even if
                // applying fails.
                viewModel.appPreferences.setLanguageCode(value)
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
                viewModel.appPreferences.setTimeFormat(value)
            }
        }
    }
}
