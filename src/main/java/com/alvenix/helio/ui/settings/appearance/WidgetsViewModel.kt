/*
 * Mirrors each widget display flag stored in WidgetPreferences as a StateFlow and writes toggles
 * back through one setter per flag, all routed through a private launcher. Flag flows start with
 * SharingStarted.Eagerly, so they collect from construction until the ViewModel is cleared,
 * whether or not anything observes them. Every flag reads true before its stored value arrives,
 * except windDirectionLabel and windSpeedUnit, which read false. Air-quality support is passed
 * through from the repository unchanged.
 */
package com.alvenix.helio.ui.settings.appearance

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import airquality.AirQualityRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import com.alvenix.helio.data.preferences.WidgetPreferences

/**
 * Exposes each stored widget flag as its own StateFlow, paired with a setter below.
 */
@HiltViewModel
class WidgetsViewModel @Inject constructor(
    private val widgetPreferences: WidgetPreferences,
    airQualityRepository: AirQualityRepository
) : ViewModel() {

    /**
     * `true` while air-quality data is available for the selected location; null until known.
     */
    val isAqiRegionSupported: StateFlow<Boolean?> = airQualityRepository.isSupported

    /**
     * Each default is shown only until the first stored value is read; it does not change what is
     * stored.
     */
    val weatherIcon: StateFlow<Boolean> = widgetPreferences.isWeatherIconEnabled
        .stateIn(viewModelScope, SharingStarted.Eagerly, true)
    val feelsLike: StateFlow<Boolean> = widgetPreferences.isFeelsLikeEnabled
        .stateIn(viewModelScope, SharingStarted.Eagerly, true)
    val pressure: StateFlow<Boolean> = widgetPreferences.isPressureEnabled
        .stateIn(viewModelScope, SharingStarted.Eagerly, true)
    val precipitation: StateFlow<Boolean> = widgetPreferences.isPrecipitationEnabled
        .stateIn(viewModelScope, SharingStarted.Eagerly, true)
    val humidity: StateFlow<Boolean> = widgetPreferences.isHumidityEnabled
        .stateIn(viewModelScope, SharingStarted.Eagerly, true)
    val windSpeed: StateFlow<Boolean> = widgetPreferences.isWindSpeedEnabled
        .stateIn(viewModelScope, SharingStarted.Eagerly, true)
    val windGusts: StateFlow<Boolean> = widgetPreferences.isWindGustsEnabled
        .stateIn(viewModelScope, SharingStarted.Eagerly, true)
    val windArrow: StateFlow<Boolean> = widgetPreferences.isWindArrowEnabled
        .stateIn(viewModelScope, SharingStarted.Eagerly, true)
    /**
     * A screen drawn before the store emits shows this flag off, even if it is stored as on.
     */
    val windDirectionLabel: StateFlow<Boolean> = widgetPreferences.isWindDirectionLabelEnabled
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)
    val windSpeedUnit: StateFlow<Boolean> = widgetPreferences.isWindSpeedUnitEnabled
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)
    val moon: StateFlow<Boolean> = widgetPreferences.isMoonEnabled
        .stateIn(viewModelScope, SharingStarted.Eagerly, true)
    val uv: StateFlow<Boolean> = widgetPreferences.isUvEnabled
        .stateIn(viewModelScope, SharingStarted.Eagerly, true)
    /**
     * Holds only the stored toggle; it is not combined with isAqiRegionSupported here.
     */
    val aqi: StateFlow<Boolean> = widgetPreferences.isAqiEnabled
        .stateIn(viewModelScope, SharingStarted.Eagerly, true)
    val dayLength: StateFlow<Boolean> = widgetPreferences.isDayLengthEnabled
        .stateIn(viewModelScope, SharingStarted.Eagerly, true)
    val forecast: StateFlow<Boolean> = widgetPreferences.isForecastEnabled
        .stateIn(viewModelScope, SharingStarted.Eagerly, true)
    val sunOnClockCard: StateFlow<Boolean> = widgetPreferences.isSunOnClockCardEnabled
        .stateIn(viewModelScope, SharingStarted.Eagerly, true)
    /**
     * This flag is stored separately from moon, so turning moon off leaves moonOnClockCard
     * unchanged in this ViewModel.
     */
    val moonOnClockCard: StateFlow<Boolean> = widgetPreferences.isMoonOnClockCardEnabled
        .stateIn(viewModelScope, SharingStarted.Eagerly, true)

    /**
     * Launches block in viewModelScope and returns Unit, so callers cannot await or cancel the
     * write, unlike the Job-returning setters in AlertsSettingsViewModel. A pending write is
     * cancelled if the ViewModel is cleared.
     */
    private fun update(block: suspend () -> Unit) {
        viewModelScope.launch {
            block()
        }
    }

    /**
     * Each setter matches the StateFlow of the same name. That flow changes only when
     * WidgetPreferences re-emits after the write, not when this call returns.
     */
    fun onWeatherIconChanged(enabled: Boolean) = update { widgetPreferences.setWeatherIconEnabled(enabled) }
    fun onFeelsLikeChanged(enabled: Boolean) = update { widgetPreferences.setFeelsLikeEnabled(enabled) }
    fun onPressureChanged(enabled: Boolean) = update { widgetPreferences.setPressureEnabled(enabled) }
    fun onPrecipitationChanged(enabled: Boolean) = update { widgetPreferences.setPrecipitationEnabled(enabled) }
    fun onHumidityChanged(enabled: Boolean) = update { widgetPreferences.setHumidityEnabled(enabled) }
    fun onWindSpeedChanged(enabled: Boolean) = update { widgetPreferences.setWindSpeedEnabled(enabled) }
    fun onWindGustsChanged(enabled: Boolean) = update { widgetPreferences.setWindGustsEnabled(enabled) }
    fun onWindArrowChanged(enabled: Boolean) = update { widgetPreferences.setWindArrowEnabled(enabled) }
    fun onWindDirectionLabelChanged(enabled: Boolean) = update { widgetPreferences.setWindDirectionLabelEnabled(enabled) }
    fun onWindSpeedUnitChanged(enabled: Boolean) = update { widgetPreferences.setWindSpeedUnitEnabled(enabled) }
    fun onMoonChanged(enabled: Boolean) = update { widgetPreferences.setMoonEnabled(enabled) }
    fun onUvChanged(enabled: Boolean) = update { widgetPreferences.setUvEnabled(enabled) }
    fun onAqiChanged(enabled: Boolean) = update { widgetPreferences.setAqiEnabled(enabled) }
    fun onDayLengthChanged(enabled: Boolean) = update { widgetPreferences.setDayLengthEnabled(enabled) }
    fun onForecastChanged(enabled: Boolean) = update { widgetPreferences.setForecastEnabled(enabled) }
    fun onSunOnClockCardChanged(enabled: Boolean) = update { widgetPreferences.setSunOnClockCardEnabled(enabled) }
    /**
     * Adding a flag takes a new StateFlow above and a new setter here, both pointing at the same
     * WidgetPreferences property.
     */
    fun onMoonOnClockCardChanged(enabled: Boolean) = update { widgetPreferences.setMoonOnClockCardEnabled(enabled) }
}
