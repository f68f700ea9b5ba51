/*
 * Turns a Boolean callback into a call on the AlertsSettingsViewModel receiver. The onSetter
 * index, fixed when the reference is built, picks one of four toggle handlers.
 */
package alerts

import com.alvenix.helio.ui.settings.alerts.AlertsSettingsViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

// Function reference to the view model setter chosen by index; the Job it returns is dropped.
class AlertsBooleanSetterRef(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val onSetter: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Boolean) -> Any? {
    override fun invoke(newValue: Boolean): Any? {
        val viewModel = receiver as AlertsSettingsViewModel
        // Any index other than 0, 1 or 2, including negative values, falls through to the
        // quiet-hours toggle.
        when (onSetter) {
            0 -> viewModel.onMasterChanged(newValue)
            1 -> viewModel.onForecastChipEnabledChanged(newValue)
            2 -> viewModel.onSoundChanged(newValue)
            else -> viewModel.onQuietHoursEnabledChanged(newValue)
        }
        return Unit
    }
}
