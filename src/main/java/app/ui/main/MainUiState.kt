package app.ui.main

import app.data.weather.WeatherError
import com.alvenix.helio.domain.models.HourlyForecastItem
import com.alvenix.helio.domain.models.IconStyle
import com.alvenix.helio.domain.models.MeasurementSystem
import com.alvenix.helio.domain.models.TemperatureUnit
import com.alvenix.helio.domain.models.AutoDimState
import com.alvenix.helio.domain.models.PhotoCredit
import com.alvenix.helio.domain.models.WallpaperImage

/**
 * Complete snapshot of the main screen's UI state.
 */
data class MainUiState(
    // Domain sub-states
    val time: TimeUiState,
    val date: DateUiState,
    val sun: SunState,
    val weather: WeatherState,
    val forecastHourly: List<HourlyForecastItem>? = null,
    // Background / visual
    val isDayTime: Boolean,
    val backgroundImage: WallpaperImage?,
    val darkBackground: Boolean = true,
    val photoCredit: PhotoCredit? = null,
    // App bootstrap
    val isInitialLoad: Boolean = true,
    // User preferences
    val amPmState: AmPmState = AmPmState.SYSTEM,
    val temperatureUnit: TemperatureUnit = TemperatureUnit.CELSIUS,
    val measurementSystem: MeasurementSystem = MeasurementSystem.METRIC,
    val iconStyle: IconStyle = IconStyle.FILL,
    // Error state
    val weatherError: WeatherError? = null,
    // Display preferences
    val pixelShiftEnabled: Boolean = false,
    val systemBarsVisible: Boolean = false,
    val autoDimState: AutoDimState = AutoDimState.INACTIVE,
    val blackNightBackground: Boolean = false,
    val tapActionsEnabled: Boolean = true,
    val cardTransparencyPct: Int = 60,
    val eastOnRight: Boolean = false,
    val widgets: WidgetVisibilityPrefs = WidgetVisibilityPrefs(),
    val extraWidgets: ExtraWidgetsState = ExtraWidgetsState(),
    val sunOverlay: SunOverlayState = SunOverlayState.DEFAULT,
    val moonOverlay: MoonOverlayState = MoonOverlayState.DEFAULT,
)
