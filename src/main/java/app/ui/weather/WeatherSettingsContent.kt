/*
 * Builds the weather settings screen, with unit and interval pickers, and a list of toggles for
 * which weather details widgets show. WeatherContent supplies a Scaffold and top bar with a back
 * callback, then passes the Scaffold's inner padding and every state holder on to
 * WeatherSettingsContent. The three picker rows display a label for the current value, and a tap
 * only sets the matching dialog flag to true; this code never sets those flags back to false. Each
 * toggle row shows a State's value and sends the new value to a WidgetsViewModel handler, so a
 * switch only moves once that State changes.
 */
package app.ui.weather

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import app.compose.SettingsTopBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.compose.SettingsRow
import com.alvenix.helio.domain.models.MeasurementSystem
import com.alvenix.helio.domain.models.TemperatureUnit
import com.alvenix.helio.domain.models.WeatherUpdateInterval
import app.ui.appearance.WidgetSectionHeader
import app.ui.appearance.WidgetToggleRow
import app.settings.components.measurementSystemLabel
import app.settings.components.temperatureUnitLabel
import app.settings.components.weatherIntervalLabel
import com.alvenix.helio.R
import com.alvenix.helio.ui.settings.appearance.WidgetsViewModel

/**
 * Each State's value is read here during composition, so a change in any one of them recomposes
 * this content. The parameter order matters because WeatherContent passes its arguments by
 * position.
 */
@Composable
internal fun WeatherSettingsContent(
    padding: PaddingValues,
    viewModel: WidgetsViewModel,
    temperatureUnit: State<TemperatureUnit>,
    showTemperatureUnitDialog: MutableState<Boolean>,
    measurementUnit: State<MeasurementSystem>,
    showMeasurementUnitDialog: MutableState<Boolean>,
    weatherUpdateInterval: State<WeatherUpdateInterval>,
    showWeatherUpdateIntervalDialog: MutableState<Boolean>,
    forecastEnabled: State<Boolean>,
    weatherIconEnabled: State<Boolean>,
    feelsLikeEnabled: State<Boolean>,
    pressureEnabled: State<Boolean>,
    precipitationEnabled: State<Boolean>,
    humidityEnabled: State<Boolean>,
    windSpeedEnabled: State<Boolean>,
    windGustsEnabled: State<Boolean>,
    windArrowEnabled: State<Boolean>,
    windDirectionLabelEnabled: State<Boolean>,
    windSpeedUnitEnabled: State<Boolean>,
    uvEnabled: State<Boolean>,
    aqiAvailable: State<Boolean?>,
    aqiEnabled: State<Boolean>,
) {
    // The padding modifier comes before verticalScroll, so the Scaffold's insets stay outside the
    // scrolling area and content never scrolls under the top bar.
    Column(
        modifier = Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()),
    ) {
        // The click lambda is remembered with no keys, so one instance is kept across
        // recompositions and it writes to the MutableState it first captured; callers must keep
        // passing the same showTemperatureUnitDialog object.
        SettingsRow(
            stringResource(R.string.settings_section_temperature_units),
            temperatureUnitLabel(temperatureUnit.value),
            remember { { showTemperatureUnitDialog.value = true } },
        )
        HorizontalDivider()
        // Same pattern as the temperature row, and the same remembered lambda applies to
        // showMeasurementUnitDialog.
        SettingsRow(
            stringResource(R.string.settings_section_measurement_units),
            measurementSystemLabel(measurementUnit.value),
            remember { { showMeasurementUnitDialog.value = true } },
        )
        HorizontalDivider()
        // Same pattern again, for showWeatherUpdateIntervalDialog.
        SettingsRow(
            stringResource(R.string.settings_section_weather_update),
            weatherIntervalLabel(weatherUpdateInterval.value),
            remember { { showWeatherUpdateIntervalDialog.value = true } },
        )

        // Dividers separate rows only within a section, never directly after a header or after a
        // section's last row; the forecast section has one row, so it has none.
        WidgetSectionHeader(stringResource(R.string.settings_widgets_section_forecast))
        // The view model method reference receives the toggled value directly; the row's checked
        // state follows forecastEnabled, not the click.
        WidgetToggleRow(stringResource(R.string.settings_widgets_forecast), forecastEnabled.value, viewModel::onForecastChanged)

        WidgetSectionHeader(stringResource(R.string.settings_widgets_section_weather))
        WidgetToggleRow(stringResource(R.string.settings_widgets_weather_icon), weatherIconEnabled.value, viewModel::onWeatherIconChanged)
        HorizontalDivider()
        WidgetToggleRow(stringResource(R.string.settings_widgets_feels_like), feelsLikeEnabled.value, viewModel::onFeelsLikeChanged)
        HorizontalDivider()
        WidgetToggleRow(stringResource(R.string.settings_widgets_pressure), pressureEnabled.value, viewModel::onPressureChanged)
        HorizontalDivider()
        WidgetToggleRow(stringResource(R.string.settings_widgets_precipitation), precipitationEnabled.value, viewModel::onPrecipitationChanged)
        HorizontalDivider()
        WidgetToggleRow(stringResource(R.string.settings_widgets_humidity), humidityEnabled.value, viewModel::onHumidityChanged)

        WidgetSectionHeader(stringResource(R.string.settings_widgets_section_wind))
        WidgetToggleRow(stringResource(R.string.settings_widgets_wind_speed), windSpeedEnabled.value, viewModel::onWindSpeedChanged)
        HorizontalDivider()
        WidgetToggleRow(stringResource(R.string.settings_widgets_wind_gusts), windGustsEnabled.value, viewModel::onWindGustsChanged)
        HorizontalDivider()
        WidgetToggleRow(stringResource(R.string.settings_widgets_wind_arrow), windArrowEnabled.value, viewModel::onWindArrowChanged)
        HorizontalDivider()
        WidgetToggleRow(
            stringResource(R.string.settings_widgets_wind_direction_label),
            windDirectionLabelEnabled.value,
            viewModel::onWindDirectionLabelChanged,
        )
        HorizontalDivider()
        WidgetToggleRow(
            stringResource(R.string.settings_widgets_wind_speed_unit),
            windSpeedUnitEnabled.value,
            viewModel::onWindSpeedUnitChanged,
        )

        // The environment section holds the UV row and the AQI row, the only row given a
        // description.
        WidgetSectionHeader(stringResource(R.string.settings_widgets_section_environment))
        WidgetToggleRow(stringResource(R.string.settings_widgets_uv), uvEnabled.value, viewModel::onUvChanged)
        HorizontalDivider()
        // aqiAvailable has three states: only false shows the unavailable hint, while true or null
        // both show no description. The AQI toggle stays clickable in every case.
        WidgetToggleRow(
            title = stringResource(R.string.settings_widgets_aqi),
            description = if (aqiAvailable.value == false) stringResource(R.string.aqi_unavailable_hint) else null,
            checked = aqiEnabled.value,
            onCheckedChange = viewModel::onAqiChanged,
        )
    }
}

/** The weather settings scaffold: the top bar over WeatherSettingsContent. */
@Composable
internal fun WeatherContent(
    onBack: () -> Unit,
    vm: WidgetsViewModel,
    temperatureUnit: State<TemperatureUnit>,
    showTemperatureDialog: MutableState<Boolean>,
    measurementSystem: State<MeasurementSystem>,
    showMeasurementDialog: MutableState<Boolean>,
    weatherUpdateInterval: State<WeatherUpdateInterval>,
    showWeatherIntervalDialog: MutableState<Boolean>,
    dailyForecast: State<Boolean>,
    currentWeatherIcon: State<Boolean>,
    feelsLike: State<Boolean>,
    pressure: State<Boolean>,
    precipitation: State<Boolean>,
    humidity: State<Boolean>,
    windSpeed: State<Boolean>,
    windGusts: State<Boolean>,
    windArrow: State<Boolean>,
    windDirectionLabel: State<Boolean>,
    windSpeedUnit: State<Boolean>,
    uv: State<Boolean>,
    isAqiRegionSupported: State<Boolean?>,
    aqi: State<Boolean>,
) {
    // Several parameters share the type State<Boolean>, so swapping two of these positional
    // arguments still compiles but wires a toggle to the wrong setting. For example, exchanging
    // feelsLike and pressure would make the feels-like row show and change the pressure state.
    Scaffold(topBar = { SettingsTopBar(stringResource(R.string.settings_category_weather), onBack) }) { padding ->
        WeatherSettingsContent(
            padding, vm, temperatureUnit, showTemperatureDialog, measurementSystem, showMeasurementDialog,
            weatherUpdateInterval, showWeatherIntervalDialog, dailyForecast, currentWeatherIcon, feelsLike, pressure,
            precipitation, humidity, windSpeed, windGusts, windArrow, windDirectionLabel, windSpeedUnit, uv,
            isAqiRegionSupported, aqi,
        )
    }
}
