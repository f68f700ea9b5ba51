/*
 * Acts as one FlowCollector for several flows, with kind choosing which MainViewModel state an
 * emitted value feeds. Kind 0 forwards navigation routes. Kinds 1 to 3 copy unit and clock
 * settings into _uiState. Any other kind treats the value as current weather. Each branch casts
 * the value without checking, so an instance must collect only from a flow of the matching type,
 * or a ClassCastException is thrown.
 */
package app.ui.main

import com.alvenix.helio.data.weather.WeatherRepositoryImpl
import com.alvenix.helio.domain.models.CurrentWeather
import com.alvenix.helio.domain.models.WeatherForecast
import com.alvenix.helio.ui.main.MainViewModel
import app.util.MeasurementSystem
import app.TemperatureUnit
import app.update.NavigationRoute
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class MainViewModelCollector(
    val viewModel: MainViewModel,
    val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                viewModel.onEscalationEmitted(value as NavigationRoute)
            }

            1 -> {
                // update applies the copy against the latest state, so changes made at the same
                // time by the other kinds are kept.
                viewModel._uiState.update { it.copy(measurementSystem = value as MeasurementSystem) }
            }

            2 -> {
                viewModel._uiState.update { it.copy(temperatureUnit = value as TemperatureUnit) }
            }

            3 -> {
                // Matching is exact. Null, or any other string such as "12H", falls back to
                // SYSTEM.
                val amPmState = when (value as String?) {
                    "12h" -> AmPmState.H12
                    "24h" -> AmPmState.H24
                    else -> AmPmState.SYSTEM
                }
                viewModel._uiState.update { it.copy(amPmState = amPmState) }
            }

            else -> {
                // A null weather emission is ignored, and the state stays as it was.
                val weather = value as CurrentWeather?
                if (weather != null) {
                    // The forecast is read from the repository cache at the moment of emission.
                    // The cast needs the repository to be a WeatherRepositoryImpl, and a null
                    // cached forecast makes it throw.
                    viewModel.updateWeatherUiState(
                        weather,
                        (viewModel.weatherRepository as WeatherRepositoryImpl).forecastCache.forecast.value as WeatherForecast
                    )
                }
            }
        }
    }
}
