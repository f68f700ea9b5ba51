/*
 * Applies one kind of incoming value to the main view model's UI state, with the kind chosen by
 * the integer given at construction: 0 air quality, 1 auto-dim, 2 screen-care preferences, 3
 * weather error, and any other number widget visibility. The object is itself a suspend function
 * taking Any?, so data is cast to the type its kind expects, and a value of another type throws
 * ClassCastException. Every branch writes through viewModel._uiState. The screen-care and widget
 * branches may also call back into the view model to pick a background or refresh overlays.
 */
package app.ui.main

import app.data.weather.WeatherError
import com.alvenix.helio.domain.models.AirQualityData
import com.alvenix.helio.domain.models.AutoDimState
import com.alvenix.helio.domain.models.ScreenCarePrefs
import com.alvenix.helio.ui.main.MainViewModel
import kotlinx.coroutines.flow.update

class StateUpdateCoroutine(
    private val viewModel: MainViewModel,
    private val kind: Int,
) : suspend (Any?) -> Unit {
    @Suppress("CyclomaticComplexMethod", "LongMethod")
    override suspend fun invoke(data: Any?) {
        val flow = viewModel._uiState
        when (kind) {
            0 -> {
                val airQuality = data as AirQualityData
                flow.update { it.copy(extraWidgets = it.extraWidgets.copy(airQuality = airQuality)) }
            }

            1 -> {
                val autoDim = data as AutoDimState
                flow.update { it.copy(autoDim = autoDim) }
            }

            2 -> {
                val screenCare = data as ScreenCarePrefs
                // Read before the update below, because afterwards the flow already holds the new
                // value and the change check could never fire.
                val wasBlackNight = flow.value.blackNightBackground
                flow.update {
                    it.copy(
                        pixelShiftEnabled = screenCare.pixelShiftEnabled,
                        blackNightBackground = screenCare.blackNightBackground,
                    )
                }
                // Re-pick the background when the black-night preference changed
                if (wasBlackNight != screenCare.blackNightBackground && !flow.value.backgroundLocked) {
                    // The pick is made once, outside the loop, so a retry reuses the same image
                    // instead of choosing again.
                    val pick = viewModel.pickBackground(false)
                    // Retries compareAndSet until it wins, copying the latest state on each pass,
                    // so fields changed meanwhile by other writers are kept and only the three
                    // background fields are replaced.
                    while (true) {
                        val before = flow.value
                        if (flow.compareAndSet(
                                before,
                                before.copy(
                                    backgroundImage = pick.image,
                                    darkBackground = pick.darkBackground,
                                    photoCredit = pick.credit,
                                ),
                            )
                        ) {
                            break
                        }
                    }
                }
            }

            3 -> {
                val weatherError = data as WeatherError
                flow.update { it.copy(weatherError = weatherError) }
            }

            else -> {
                // Reached for every kind outside 0 to 3, negatives included.
                val widgets = data as WidgetVisibilityPrefs
                flow.update { it.copy(widgetVisibility = widgets) }
                // A switched-off overlay has its state cleared; a switched-on
                // overlay is recomputed.
                val sunOn = widgets.sunOnClockCard
                val moonOn = widgets.moonOnClockCard
                // For example, with the sun widget off and the overlay visible, the overlay resets
                // to DEFAULT. With it off and already hidden, nothing is written. With it on, the
                // overlay is refreshed whatever its current state.
                if (!sunOn && flow.value.sunOverlay.visible) {
                    flow.update { it.copy(sunOverlay = SunOverlayState.DEFAULT) }
                } else if (sunOn) {
                    viewModel.refreshSunOverlay()
                }
                if (!moonOn && flow.value.moonOverlay.visible) {
                    flow.update { it.copy(moonOverlay = MoonOverlayState.DEFAULT) }
                } else if (moonOn) {
                    viewModel.refreshMoonOverlay()
                }
            }
        }
    }
}
