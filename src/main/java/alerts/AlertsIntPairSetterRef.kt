/*
 * Turns an (hour, minute) callback into a call on the AlertsSettingsViewModel receiver. The
 * onSetter index, fixed when the reference is built, picks one of four time handlers.
 */
package alerts

import com.alvenix.helio.ui.settings.alerts.AlertsSettingsViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

// Function reference to the view model setter chosen by index; the Job it returns is dropped.
class AlertsIntPairSetterRef(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val onSetter: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Int, Int) -> Any? {
    override fun invoke(hour: Int, minute: Int): Any? {
        // The cast throws ClassCastException if the reference was built with a receiver of any
        // other type.
        val viewModel = receiver as AlertsSettingsViewModel
        // Indexes outside 0..2 all go to the quiet-hours end time.
        when (onSetter) {
            0 -> viewModel.onForecastChipAppearTimeChanged(hour, minute)
            1 -> viewModel.onForecastChipHideTimeChanged(hour, minute)
            2 -> viewModel.onQuietHoursFromChanged(hour, minute)
            else -> viewModel.onQuietHoursToChanged(hour, minute)
        }
        return Unit
    }
}
