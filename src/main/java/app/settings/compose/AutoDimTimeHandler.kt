/*
 * Forwards a picked hour and minute to the view model's auto-dim time handlers.
 */
package app.settings.compose

import com.alvenix.helio.ui.settings.SettingsViewModel
import app.ui.lambda.Callback2

class AutoDimTimeHandler(val viewModel: SettingsViewModel, val kind: Int) : Callback2<Int, Int> {
    override fun invoke(hour: Int, minute: Int) {
        when (kind) {
            // Kind 0 sets the start time; any other kind sets the end time.
            0 -> viewModel.onAutoDimStartTimeChanged(hour, minute)
            else -> viewModel.onAutoDimEndTimeChanged(hour, minute)
        }
    }
}
