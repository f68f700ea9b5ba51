package app.settings.components

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.alvenix.helio.R
import com.alvenix.helio.domain.models.Coordinates
import com.alvenix.helio.domain.models.IconStyle
import com.alvenix.helio.domain.models.LocationType
import com.alvenix.helio.domain.models.ManualLocation
import com.alvenix.helio.domain.models.MeasurementSystem
import com.alvenix.helio.domain.models.ScreenOrientation
import com.alvenix.helio.domain.models.TemperatureUnit
import com.alvenix.helio.domain.models.WeatherUpdateInterval
import com.alvenix.helio.ui.settings.SettingsViewModel

// Labels of the settings values, as the rows and the root summaries show them.

fun iconStyleLabel(style: IconStyle, context: Context): String = context.getString(
    when (style) {
        IconStyle.LINE -> R.string.settings_icon_style_line
        IconStyle.MONO -> R.string.settings_icon_style_mono
        else -> R.string.settings_icon_style_flat
    },
)

@Composable
fun screenOrientationLabel(orientation: ScreenOrientation): String = stringResource(
    when (orientation) {
        ScreenOrientation.SYSTEM -> R.string.settings_orientation_system
        ScreenOrientation.LANDSCAPE -> R.string.settings_orientation_landscape
        ScreenOrientation.PORTRAIT -> R.string.settings_orientation_portrait
    },
)

@Composable
fun temperatureUnitLabel(unit: TemperatureUnit): String = stringResource(
    when (unit) {
        TemperatureUnit.CELSIUS -> R.string.settings_temperature_celsius
        TemperatureUnit.FAHRENHEIT -> R.string.settings_temperature_fahrenheit
    },
)

@Composable
fun measurementSystemLabel(system: MeasurementSystem): String = stringResource(
    when (system) {
        MeasurementSystem.METRIC -> R.string.settings_measurement_metric
        MeasurementSystem.IMPERIAL -> R.string.settings_measurement_imperial
    },
)

@Composable
fun weatherIntervalLabel(interval: WeatherUpdateInterval): String = stringResource(
    when (interval) {
        WeatherUpdateInterval.MINUTES_30 -> R.string.settings_weather_update_30min
        WeatherUpdateInterval.HOUR_1 -> R.string.settings_weather_update_1h
        WeatherUpdateInterval.HOURS_2 -> R.string.settings_weather_update_2h
        WeatherUpdateInterval.HOURS_4 -> R.string.settings_weather_update_4h
        WeatherUpdateInterval.HOURS_24 -> R.string.settings_weather_update_24h
    },
)

/** "system", "12h" and "24h" get their names; any other stored format shows as stored. */
@Composable
fun timeFormatLabel(format: String): String = when (format) {
    "system" -> stringResource(R.string.settings_time_format_system)
    "12h" -> stringResource(R.string.settings_time_format_12h)
    "24h" -> stringResource(R.string.settings_time_format_24h)
    else -> format
}

/** AUTO shows as such; MANUAL shows the saved city, or "not set" when none is saved. */
@Composable
fun locationDisplayName(type: LocationType, manual: ManualLocation?): String = when (type) {
    LocationType.AUTO -> stringResource(R.string.settings_location_type_auto)
    LocationType.MANUAL -> manual?.cityName ?: stringResource(R.string.settings_location_not_set)
}

// Picker dialogs: one radio row per option; choosing one calls onSelect, cancel only closes.

@Composable
fun radioOptionRow(label: String, selected: Boolean, onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RadioButton(selected = selected, onClick = onClick)
        Text(label, modifier = Modifier.padding(start = 8.dp), style = MaterialTheme.typography.bodyLarge)
    }
}

@Composable
private fun <T> OptionPickerDialog(
    title: String,
    options: List<T>,
    selected: T,
    label: @Composable (T) -> String,
    onSelect: (T) -> Unit,
    onDismiss: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = {
            Column(Modifier.verticalScroll(rememberScrollState())) {
                for (option in options) {
                    radioOptionRow(label(option), option == selected) { onSelect(option) }
                }
            }
        },
        confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.settings_cancel)) } },
    )
}

/** "" follows the system language; the others are SettingsViewModel.SUPPORTED_LANGUAGES. */
@Composable
fun LanguagePickerDialog(currentCode: String, onSelect: (String) -> Unit, onDismiss: () -> Unit) {
    val systemDefault = stringResource(R.string.settings_language_system_default)
    val options = listOf("" to systemDefault) + SettingsViewModel.SUPPORTED_LANGUAGES
    OptionPickerDialog(
        stringResource(R.string.settings_section_language),
        options.map { it.first },
        currentCode,
        { code -> options.first { it.first == code }.second },
        onSelect,
        onDismiss,
    )
}

@Composable
fun iconStylePickerDialog(current: IconStyle, onConfirm: (IconStyle) -> Unit, onDismiss: () -> Unit) {
    val context = androidx.compose.ui.platform.LocalContext.current
    OptionPickerDialog(
        stringResource(R.string.settings_section_icon_style),
        SettingsViewModel.ICON_STYLE_OPTIONS,
        current,
        { iconStyleLabel(it, context) },
        onConfirm,
        onDismiss,
    )
}

@Composable
fun screenOrientationPickerDialog(current: ScreenOrientation, onConfirm: (ScreenOrientation) -> Unit, onDismiss: () -> Unit) {
    OptionPickerDialog(
        stringResource(R.string.settings_section_orientation),
        ScreenOrientation.ALL,
        current,
        { screenOrientationLabel(it) },
        onConfirm,
        onDismiss,
    )
}

@Composable
fun temperatureUnitPickerDialog(value: TemperatureUnit, onSelect: (TemperatureUnit) -> Unit, onDismiss: () -> Unit) {
    OptionPickerDialog(
        stringResource(R.string.settings_section_temperature_units),
        SettingsViewModel.TEMPERATURE_UNIT_OPTIONS,
        value,
        { temperatureUnitLabel(it) },
        onSelect,
        onDismiss,
    )
}

@Composable
fun measurementSystemPickerDialog(value: MeasurementSystem, onSelect: (MeasurementSystem) -> Unit, onDismiss: () -> Unit) {
    OptionPickerDialog(
        stringResource(R.string.settings_section_measurement_units),
        SettingsViewModel.MEASUREMENT_SYSTEM_OPTIONS,
        value,
        { measurementSystemLabel(it) },
        onSelect,
        onDismiss,
    )
}

@Composable
fun weatherUpdateIntervalPickerDialog(value: WeatherUpdateInterval, onSelect: (WeatherUpdateInterval) -> Unit, onDismiss: () -> Unit) {
    OptionPickerDialog(
        stringResource(R.string.settings_section_weather_update),
        SettingsViewModel.WEATHER_UPDATE_INTERVAL_OPTIONS,
        value,
        { weatherIntervalLabel(it) },
        onSelect,
        onDismiss,
    )
}

@Composable
fun timeFormatPickerDialog(currentFormat: String, onSelect: (String) -> Unit, onDismiss: () -> Unit) {
    OptionPickerDialog(
        stringResource(R.string.settings_section_time_format),
        SettingsViewModel.TIME_FORMAT_OPTIONS,
        currentFormat,
        { timeFormatLabel(it) },
        onSelect,
        onDismiss,
    )
}

/**
 * AUTO and MANUAL, each with its place under the label: the detected city and coordinates for
 * AUTO, the saved city and coordinates for MANUAL.
 */
@Composable
fun locationTypePickerDialog(
    currentType: LocationType,
    autoLocationName: String?,
    autoLocationCoordinates: Coordinates?,
    manualLocationCity: String?,
    manualLocationCoordinates: Coordinates?,
    onSelect: (LocationType) -> Unit,
    onDismiss: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.settings_section_location)) },
        text = {
            Column {
                for (type in SettingsViewModel.LOCATION_TYPE_OPTIONS) {
                    val (name, coordinates) = when (type) {
                        LocationType.AUTO -> autoLocationName to autoLocationCoordinates
                        LocationType.MANUAL -> manualLocationCity to manualLocationCoordinates
                    }
                    Row(
                        modifier = Modifier.fillMaxWidth().clickable { onSelect(type) }.padding(vertical = 8.dp),
                        verticalAlignment = Alignment.Top,
                    ) {
                        RadioButton(selected = currentType == type, onClick = { onSelect(type) })
                        Column(Modifier.padding(start = 8.dp)) {
                            Text(
                                stringResource(
                                    if (type == LocationType.AUTO) R.string.settings_location_type_auto
                                    else R.string.settings_location_type_manual,
                                ),
                                style = MaterialTheme.typography.bodyLarge,
                            )
                            placeDetails(name, coordinates)?.let {
                                Text(
                                    it,
                                    modifier = Modifier.padding(top = 2.dp),
                                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                                    style = MaterialTheme.typography.bodySmall,
                                )
                            }
                        }
                    }
                }
            }
        },
        confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.settings_cancel)) } },
    )
}

// The name, then on its own line the coordinates as "33.8688° S, 151.2093° E" (zero counts as
// north or east); null when neither is known.
private fun placeDetails(name: String?, coordinates: Coordinates?): String? {
    if (name == null && coordinates == null) return null
    return buildString {
        if (name != null) append(name)
        if (coordinates != null) {
            if (name != null) append("\n")
            val ns = if (coordinates.latitude >= 0.0) "N" else "S"
            val ew = if (coordinates.longitude >= 0.0) "E" else "W"
            append(String.format("%.4f", Math.abs(coordinates.latitude)) + "\u00b0 " + ns + ", " +
                String.format("%.4f", Math.abs(coordinates.longitude)) + "\u00b0 " + ew)
        }
    }
}
