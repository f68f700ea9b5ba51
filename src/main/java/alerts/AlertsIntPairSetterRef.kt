package alerts

import com.alvenix.helio.ui.settings.alerts.AlertsSettingsViewModel

// Forwards a time change to the view model setter chosen by index.
class AlertsIntPairSetterRef(
    private val viewModel: AlertsSettingsViewModel,
    private val onSetter: Int,
) : (Int, Int) -> Unit {
    override fun invoke(hour: Int, minute: Int) {
        // 0 and 1 set forecast chip appear and hide times, 2 the quiet hours start; any other
        // index sets the quiet hours end.
        when (onSetter) {
            0 -> viewModel.onForecastChipAppearTimeChanged(hour, minute)
            1 -> viewModel.onForecastChipHideTimeChanged(hour, minute)
            2 -> viewModel.onQuietHoursFromChanged(hour, minute)
            else -> viewModel.onQuietHoursToChanged(hour, minute)
        }
    }
}
