package app.settings.compose

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.alvenix.helio.ui.settings.SettingsViewModel
import com.alvenix.helio.util.screen.ScreenCareAnalytics
import timber.log.Timber

class AutoDimStrengthUpdater(private val viewModel: SettingsViewModel, private val strength: Float) {
    suspend operator fun invoke() {
        // The stored value is kept within 0.3..0.9; for example, 1.2 is stored as 0.9.
        val clamped = strength.coerceIn(0.3f, 0.9f)
        viewModel.appPreferences.setAutoDimStrength(clamped)
        val analytics: ScreenCareAnalytics = viewModel.screenCareAnalytics
        // The percentage uses the unclamped input, so 1.2 reports 120 while 0.9 is stored.
        val perc = (strength * 100).toInt()
        var params: Map<String, Int>? = mapOf("strength" to perc)
        if (params!!.isEmpty()) {
            params = null
        }
        // The log suffix is " {…}" when parameters exist and empty otherwise.
        val paramsText = params?.entries?.joinToString(
            ", ",
            " {",
            "}",
        ) { "${it.key}=${it.value}" } ?: ""
        Timber.tag("Analytics").d("event %s%s", "screen_care_auto_dim_strength_changed", paramsText)
        val firebaseAnalytics: FirebaseAnalytics = analytics.firebaseAnalytics
        val bundle = Bundle()
        // The bundle key and value match the logged parameter.
        bundle.putInt("strength", perc)
        firebaseAnalytics.logEvent("screen_care_auto_dim_strength_changed", bundle)
    }
}
