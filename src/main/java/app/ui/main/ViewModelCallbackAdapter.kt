/*
 * Routes a single untyped argument to one of many view-model handlers, chosen by an integer
 * selector fixed at construction. The receiver is held as Any and cast to the view model that the
 * selector expects, so one class can serve as the callback for settings toggles, alert dismissal
 * and the boot prompt.
 */
package app.ui.main

import app.weather.event.AlertSignature
import com.alvenix.helio.domain.models.AutoDimMode
import com.alvenix.helio.ui.main.MainViewModel
import com.alvenix.helio.ui.main.alerts.AlertsViewModel
import com.alvenix.helio.ui.settings.SettingsViewModel
import com.alvenix.helio.ui.settings.about.AboutViewModel
import com.alvenix.helio.ui.settings.appearance.WidgetsViewModel

class ViewModelCallbackAdapter(private val receiver: Any, private val selector: Int) {
    /**
     * Receiver and p0 are cast per branch; a receiver or argument that does not match the
     * selector's expected type, including a null p0, makes the cast throw.
     */
    operator fun invoke(p0: Any?): Any {
        when (selector) {
        0 -> (receiver as AlertsViewModel).dismiss(p0 as AlertSignature)
        1 -> (receiver as MainViewModel).onBootPromptResult(p0 as Boolean)
        2 -> (receiver as SettingsViewModel).onPixelShiftEnabledChanged(p0 as Boolean)
        3 -> (receiver as SettingsViewModel).onAutoDimEnabledChanged(p0 as Boolean)
        4 -> (receiver as SettingsViewModel).onAutoDimModeChanged(p0 as AutoDimMode)
        // Going through Number accepts any numeric box, e.g. a Double 0.75 becomes 0.75f.
        5 -> (receiver as SettingsViewModel).onAutoDimStrengthChanged((p0 as Number).toFloat())
        6 -> (receiver as SettingsViewModel).onBlackNightBackgroundChanged(p0 as Boolean)
        7 -> (receiver as r6.d1_2).j(p0 as Throwable)
        8 -> (receiver as SettingsViewModel).onFirebaseCollectionChanged(p0 as Boolean)
        9 -> (receiver as AboutViewModel).onToggleCheckEnabled(p0 as Boolean)
        // Transparency is truncated to an Int, so 42.9 becomes 42.
        10 -> (receiver as SettingsViewModel).onCardTransparencyChanged((p0 as Number).toInt())
        11 -> (receiver as SettingsViewModel).onAnimationsEnabledChanged(p0 as Boolean)
        12 -> (receiver as WidgetsViewModel).onSunOnClockCardChanged(p0 as Boolean)
        13 -> (receiver as WidgetsViewModel).onMoonOnClockCardChanged(p0 as Boolean)
        14 -> (receiver as SettingsViewModel).onEastOnRightChanged(p0 as Boolean)
        15 -> (receiver as WidgetsViewModel).onDayLengthChanged(p0 as Boolean)
        16 -> (receiver as WidgetsViewModel).onMoonChanged(p0 as Boolean)
        17 -> (receiver as SettingsViewModel).onLaunchOnBootChanged(p0 as Boolean)
        18 -> (receiver as SettingsViewModel).onTapActionsEnabledChanged(p0 as Boolean)
        19 -> (receiver as WidgetsViewModel).onWindSpeedChanged(p0 as Boolean)
        20 -> (receiver as WidgetsViewModel).onWindGustsChanged(p0 as Boolean)
        21 -> (receiver as WidgetsViewModel).onWindArrowChanged(p0 as Boolean)
        22 -> (receiver as WidgetsViewModel).onWindDirectionLabelChanged(p0 as Boolean)
        23 -> (receiver as WidgetsViewModel).onWindSpeedUnitChanged(p0 as Boolean)
        24 -> (receiver as WidgetsViewModel).onUvChanged(p0 as Boolean)
        25 -> (receiver as WidgetsViewModel).onAqiChanged(p0 as Boolean)
        26 -> (receiver as WidgetsViewModel).onForecastChanged(p0 as Boolean)
        27 -> (receiver as WidgetsViewModel).onWeatherIconChanged(p0 as Boolean)
        28 -> (receiver as WidgetsViewModel).onFeelsLikeChanged(p0 as Boolean)
        else -> (receiver as WidgetsViewModel).onPressureChanged(p0 as Boolean)
        }
        // Every branch falls through to here, so callers always get Unit back.
        return Unit
    }
}
