package app.ui.weather

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import app.settings.compose.SettingsCallback
import app.ui.selection.measurementSystemPickerDialog
import app.ui.selection.temperatureUnitPickerDialog
import app.ui.selection.weatherUpdateIntervalPickerDialog
import com.alvenix.helio.ui.settings.SettingsViewModel
import com.alvenix.helio.ui.settings.appearance.WidgetsViewModel

@Composable
fun WeatherScreen(
    onBack: () -> Unit,
    settingsViewModel: SettingsViewModel,
    widgetsViewModel: WidgetsViewModel = hiltViewModel()
) {
    // Each State here is handed to WeatherContent unread, so only the parts that read a value
    // recompose when it changes.
    val temperatureUnit = collectFlowAsState(settingsViewModel.temperatureUnit)
    val measurementSystem = collectFlowAsState(settingsViewModel.measurementSystem)
    val weatherUpdateInterval = collectFlowAsState(settingsViewModel.weatherUpdateInterval)
    // widgetsViewModel comes from hiltViewModel(), so it is scoped to the current
    // ViewModelStoreOwner.
    val weatherIcon = collectFlowAsState(widgetsViewModel.weatherIcon)
    val weatherFeelsLike = collectFlowAsState(widgetsViewModel.feelsLike)
    val weatherPressure = collectFlowAsState(widgetsViewModel.pressure)
    val weatherPrecipitation = collectFlowAsState(widgetsViewModel.precipitation)
    val weatherHumidity = collectFlowAsState(widgetsViewModel.humidity)
    val weatherWindSpeed = collectFlowAsState(widgetsViewModel.windSpeed)
    val weatherWindGusts = collectFlowAsState(widgetsViewModel.windGusts)
    val weatherWindArrow = collectFlowAsState(widgetsViewModel.windArrow)
    val weatherWindLabel = collectFlowAsState(widgetsViewModel.windDirectionLabel)
    val windSpeedUnit = collectFlowAsState(widgetsViewModel.windSpeedUnit)
    val weatherUV = collectFlowAsState(widgetsViewModel.uv)
    val weatherAQI = collectFlowAsState(widgetsViewModel.aqi)
    val forecast = collectFlowAsState(widgetsViewModel.forecast)
    val isAqiRegionSupported = collectFlowAsState(widgetsViewModel.isAqiRegionSupported)
    val showTemperatureDialog = remember { mutableStateOf(false) }
    val showMeasurementDialog = remember { mutableStateOf(false) }
    val showIntervalDialog = remember { mutableStateOf(false) }

    // The dark scheme is always applied, whatever the system theme. The dialogs below sit outside
    // this block and use the surrounding theme.
    MaterialTheme(colorScheme = darkColorScheme()) {
        WeatherContent(
            onBack = onBack,
            vm = widgetsViewModel,
            temperatureUnit = temperatureUnit,
            showTemperatureDialog = showTemperatureDialog,
            measurementSystem = measurementSystem,
            showMeasurementDialog = showMeasurementDialog,
            weatherUpdateInterval = weatherUpdateInterval,
            showWeatherIntervalDialog = showIntervalDialog,
            dailyForecast = forecast,
            currentWeatherIcon = weatherIcon,
            feelsLike = weatherFeelsLike,
            pressure = weatherPressure,
            precipitation = weatherPrecipitation,
            humidity = weatherHumidity,
            windSpeed = weatherWindSpeed,
            windGusts = weatherWindGusts,
            windArrow = weatherWindArrow,
            windDirectionLabel = weatherWindLabel,
            windSpeedUnit = windSpeedUnit,
            uv = weatherUV,
            isAqiRegionSupported = isAqiRegionSupported,
            aqi = weatherAQI
        )
    }

    // The dialog shows only while its flag is true. The value is read when the dialog composes.
    if (showTemperatureDialog.value) {
        val value = temperatureUnit.value
        // Because this remember sits inside the if, the callback is dropped when the dialog hides
        // and rebuilt when it reopens. It is also rebuilt if settingsViewModel changes.
        val callback = remember(settingsViewModel) {
            SettingsCallback(settingsViewModel, showTemperatureDialog, 5)
        }
        // No key is needed: this callback captures only the remembered flag, which lasts as long
        // as the screen.
        val callbackOnDismiss = remember {
            func(showTemperatureDialog, 23)
        }
        temperatureUnitPickerDialog(value, callback, callbackOnDismiss)
    }

    if (showMeasurementDialog.value) {
        val value = measurementSystem.value
        val callback = remember(settingsViewModel) {
            SettingsCallback(settingsViewModel, showMeasurementDialog, 6)
        }
        val callbackOnDismiss = remember {
            func(showMeasurementDialog, 24)
        }
        measurementSystemPickerDialog(value, callback, callbackOnDismiss)
    }

    if (showIntervalDialog.value) {
        val value = weatherUpdateInterval.value
        val callback = remember(settingsViewModel) {
            SettingsCallback(settingsViewModel, showIntervalDialog, 7)
        }
        val callbackOnDismiss = remember {
            func(showIntervalDialog, 25)
        }
        weatherUpdateIntervalPickerDialog(value, callback, callbackOnDismiss)
    }
}
