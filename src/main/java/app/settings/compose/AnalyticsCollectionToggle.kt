/*
 * Applies the user's choice to turn data collection on or off. The flag is stored in the app
 * preferences first, then passed to Crashlytics and Analytics.
 */
package app.settings.compose

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import com.alvenix.helio.ui.settings.SettingsViewModel
import timber.log.Timber

class AnalyticsCollectionToggle(private val viewModel: SettingsViewModel, private val enabled: Boolean) {
    suspend operator fun invoke() {
        viewModel.appPreferences.setFirebaseCollectionEnabled(enabled)
        // The preference is saved before this block, so the choice is kept even if a Firebase call
        // throws and only a warning is logged.
        try {
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(enabled)
            Firebase.analytics.setAnalyticsCollectionEnabled(enabled)
            Timber.d("Firebase collection changed: $enabled")
        } catch (e: Exception) {
            Timber.w(e, "Firebase not available")
        }
    }
}
