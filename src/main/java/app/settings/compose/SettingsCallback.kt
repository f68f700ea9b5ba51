/*
 * Connects settings pickers to SettingsViewModel. The picker passes its chosen value untyped, and
 * the kind fixed at construction decides both the cast and the handler. A value of the wrong type
 * for the kind makes the cast throw before the view model is called, which leaves state unchanged.
 */
package app.settings.compose

import android.net.Uri
import androidx.compose.runtime.MutableState
import com.alvenix.helio.domain.models.IconStyle
import com.alvenix.helio.domain.models.MeasurementSystem
import com.alvenix.helio.domain.models.ScreenOrientation
import com.alvenix.helio.domain.models.TemperatureUnit
import com.alvenix.helio.domain.models.WeatherUpdateInterval
import com.alvenix.helio.domain.models.WallpaperSlot
import com.alvenix.helio.ui.settings.SettingsViewModel

/**
 * Single-argument settings callback. [kind] selects which view-model handler
 * runs; most kinds reset [state] to `false` afterwards, the wallpaper import
 * kind reads the pending slot key from [state] and clears it.
 */
class SettingsCallback(
    val viewModel: SettingsViewModel,
    capturedState: MutableState<*>,
    val kind: Int,
) : (Any?) -> Unit {

    /**
     * Viewed as MutableState<Any?> so that both false and null can be written. The cast itself
     * does no runtime check of the element type.
     */
    val state: MutableState<Any?> =
        @Suppress("UNCHECKED_CAST")
        (capturedState as MutableState<Any?>)

    override fun invoke(p: Any?) {
        when (kind) {
            0 -> {
                val language = p as String
                viewModel.onLanguageChanged(language)
                // The reset runs after the handler, so if the handler throws, state keeps its
                // previous value.
                state.value = false
            }
            1 -> {
                val uri = p as Uri?
                val slotKey = state.value as String?
                state.value = null
                if (uri != null && slotKey != null) {
                    // Find the slot whose prefs key matches the pending one.
                    val target = WallpaperSlot.all.find { it.prefsKey == slotKey }
                    // If no slot in WallpaperSlot.all carries that key, nothing is imported.
                    if (target != null) {
                        viewModel.importCustomWallpaper(target, uri)
                    }
                }
            }
            2 -> {
                val style = p as IconStyle
                viewModel.onIconStyleChanged(style)
                state.value = false
            }
            3 -> {
                val orientation = p as ScreenOrientation
                viewModel.onScreenOrientationChanged(orientation)
                state.value = false
            }
            4 -> {
                val format = p as String
                viewModel.onTimeFormatChanged(format)
                state.value = false
            }
            5 -> {
                val unit = p as TemperatureUnit
                viewModel.onTemperatureUnitChanged(unit)
                state.value = false
            }
            6 -> {
                val system = p as MeasurementSystem
                viewModel.onMeasurementSystemChanged(system)
                state.value = false
            }
            else -> { // 7
                val interval = p as WeatherUpdateInterval
                viewModel.onWeatherUpdateIntervalChanged(interval)
                state.value = false
            }
        }
    }
}
