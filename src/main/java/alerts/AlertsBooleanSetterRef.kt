package alerts

import com.alvenix.helio.ui.settings.alerts.AlertsSettingsViewModel

// Forwards a toggle change to the view model setter chosen by index.
class AlertsBooleanSetterRef(
    private val viewModel: AlertsSettingsViewModel,
    private val onSetter: Int,
) : (Boolean) -> Unit {
    override fun invoke(newValue: Boolean) {
        // Indices 0 to 2 pick master, forecast chip and sound; any other value, negative too, sets
        // quiet hours enabled.
        when (onSetter) {
            0 -> viewModel.onMasterChanged(newValue)
            1 -> viewModel.onForecastChipEnabledChanged(newValue)
            2 -> viewModel.onSoundChanged(newValue)
            else -> viewModel.onQuietHoursEnabledChanged(newValue)
        }
    }
}
