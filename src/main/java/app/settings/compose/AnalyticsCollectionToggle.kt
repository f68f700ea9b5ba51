package app.settings.compose

import androidx.datastore.preferences.core.edit
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import com.alvenix.helio.data.preferences.AppPreferencesImpl
import com.alvenix.helio.ui.settings.SettingsViewModel
import app.datastore.BooleanFlagWriter
import timber.log.Timber

class AnalyticsCollectionToggle(private val viewModel: SettingsViewModel, private val enabled: Boolean) {
    suspend operator fun invoke() {
        val prefs = viewModel.appPreferences as AppPreferencesImpl
        // The flag is saved first, so the choice persists even when Firebase is unavailable.
        prefs.dataStore.edit(BooleanFlagWriter(enabled))
        try {
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(enabled)
            Firebase.analytics.setAnalyticsCollectionEnabled(enabled)
            Timber.d("Firebase collection changed: $enabled")
        } catch (e: Exception) {
            Timber.w(e, "Firebase not available")
        }
    }
}
