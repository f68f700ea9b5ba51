/*
 * Saves the auto-dim strength, limited to the ScreenCarePrefs range, then reports the change
 * twice: as a debug log and as an analytics event with a whole-number percentage.
 */
package app.settings.compose

import android.os.Bundle
import com.alvenix.helio.ui.settings.SettingsViewModel
import com.alvenix.helio.domain.models.ScreenCarePrefs
import timber.log.Timber

class AutoDimStrengthUpdater(private val viewModel: SettingsViewModel, private val strength: Float) {
    suspend operator fun invoke() {
        val clamped = strength.coerceIn(ScreenCarePrefs.MIN_STRENGTH, ScreenCarePrefs.MAX_STRENGTH)
        viewModel.appPreferences.setAutoDimStrength(clamped)
        // The percentage is computed from the strength as passed in. A strength of 0.456 gives 45,
        // because toInt cuts off the fraction.
        val perc = (strength * 100).toInt()
        val params = mapOf("strength" to perc)
        // The log suffix is " {…}" with the parameters.
        val paramsText = params.entries.joinToString(
            ", ",
            " {",
            "}",
        ) { "${it.key}=${it.value}" }
        // With strength 45, this logs "event screen_care_auto_dim_strength_changed {strength=45}".
        Timber.tag("Analytics").d("event %s%s", "screen_care_auto_dim_strength_changed", paramsText)
        val bundle = Bundle()
        bundle.putInt("strength", perc)
        viewModel.screenCareAnalytics.firebaseAnalytics.logEvent("screen_care_auto_dim_strength_changed", bundle)
    }
}
