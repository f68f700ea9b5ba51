/*
 * Builds the weather settings screen by turning the settings and widget view models' flows into
 * lifecycle-aware Compose state, rendering WeatherContent under a dark color scheme, and showing a
 * picker dialog for temperature unit, measurement system or update interval when that dialog's
 * flag is set. The three dialog flags are shared state: WeatherContent receives them so it can
 * open a dialog, and each dialog's callbacks close it again by clearing the same flag. Values are
 * passed as State objects, so each read happens wherever .value is used.
 */
package app.ui.weather

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import app.settings.compose.SettingsCallback
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.settings.components.measurementSystemPickerDialog
import app.settings.components.temperatureUnitPickerDialog
import app.settings.components.weatherUpdateIntervalPickerDialog
import com.alvenix.helio.ui.settings.SettingsViewModel
import com.alvenix.helio.ui.settings.appearance.WidgetsViewModel

/**
 * widgetsViewModel defaults to a Hilt-provided instance scoped to the nearest ViewModelStoreOwner,
 * while the caller must always supply settingsViewModel.
 */
@Composable
fun WeatherScreen(
    onBack: () -> Unit,
    settingsViewModel: SettingsViewModel,
    widgetsViewModel: WidgetsViewModel = hiltViewModel()
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED by
    // default, so these values stop updating while the screen is in the background.
    val temperatureUnit = settingsViewModel.temperatureUnit.collectAsStateWithLifecycle()
    val measurementSystem = settingsViewModel.measurementSystem.collectAsStateWithLifecycle()
    val weatherUpdateInterval = settingsViewModel.weatherUpdateInterval.collectAsStateWithLifecycle()
    val weatherIcon = widgetsViewModel.weatherIcon.collectAsStateWithLifecycle()
    val weatherFeelsLike = widgetsViewModel.feelsLike.collectAsStateWithLifecycle()
    val weatherPressure = widgetsViewModel.pressure.collectAsStateWithLifecycle()
    val weatherPrecipitation = widgetsViewModel.precipitation.collectAsStateWithLifecycle()
    val weatherHumidity = widgetsViewModel.humidity.collectAsStateWithLifecycle()
    val weatherWindSpeed = widgetsViewModel.windSpeed.collectAsStateWithLifecycle()
    val weatherWindGusts = widgetsViewModel.windGusts.collectAsStateWithLifecycle()
    val weatherWindArrow = widgetsViewModel.windArrow.collectAsStateWithLifecycle()
    val weatherWindLabel = widgetsViewModel.windDirectionLabel.collectAsStateWithLifecycle()
    val windSpeedUnit = widgetsViewModel.windSpeedUnit.collectAsStateWithLifecycle()
    val weatherUV = widgetsViewModel.uv.collectAsStateWithLifecycle()
    val weatherAQI = widgetsViewModel.aqi.collectAsStateWithLifecycle()
    val forecast = widgetsViewModel.forecast.collectAsStateWithLifecycle()
    val isAqiRegionSupported = widgetsViewModel.isAqiRegionSupported.collectAsStateWithLifecycle()
    // remember keeps the open or closed state of each dialog across recompositions, but a
    // configuration change resets it to closed because rememberSaveable is not used.
    val showTemperatureDialog = remember { mutableStateOf(false) }
    val showMeasurementDialog = remember { mutableStateOf(false) }
    val showIntervalDialog = remember { mutableStateOf(false) }

    // Only the content gets this dark scheme, because the dialogs below are composed outside the
    // block.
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

    // Reading the flag here makes this composable recompose when WeatherContent sets it, which
    // adds or removes the dialog.
    if (showTemperatureDialog.value) {
        val value = temperatureUnit.value
        // Because it is keyed on the view model, the callback is rebuilt only if a different
        // instance is passed in, and each of the three dialogs passes its own integer.
        val callback = remember(settingsViewModel) {
            SettingsCallback(settingsViewModel, showTemperatureDialog, 5)
        }
        // An unkeyed remember is enough here because the flag it clears is itself remembered for
        // the life of this composition.
        val callbackOnDismiss = remember {
            { showTemperatureDialog.value = false }
        }
        temperatureUnitPickerDialog(value, callback, callbackOnDismiss)
    }

    if (showMeasurementDialog.value) {
        val value = measurementSystem.value
        val callback = remember(settingsViewModel) {
            SettingsCallback(settingsViewModel, showMeasurementDialog, 6)
        }
        val callbackOnDismiss = remember {
            { showMeasurementDialog.value = false }
        }
        measurementSystemPickerDialog(value, callback, callbackOnDismiss)
    }

    if (showIntervalDialog.value) {
        val value = weatherUpdateInterval.value
        val callback = remember(settingsViewModel) {
            SettingsCallback(settingsViewModel, showIntervalDialog, 7)
        }
        val callbackOnDismiss = remember {
            { showIntervalDialog.value = false }
        }
        weatherUpdateIntervalPickerDialog(value, callback, callbackOnDismiss)
    }
}
