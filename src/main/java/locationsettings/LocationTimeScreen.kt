package locationsettings

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.alvenix.helio.ui.settings.SettingsViewModel
import dialogs.locationTypePickerDialog
import dialogs.timeFormatPickerDialog

@Composable
fun LocationTimeScreen(
    onBack: () -> Unit,
    onNavigateToLocationSearch: () -> Unit,
    model: SettingsViewModel
) {
    // Each collected flow recomposes this screen whenever it emits a new value.
    val currentLocationType by model.locationType.collectAsState()
    val manualLocation by model.manualLocation.collectAsState()
    val autoLocationName by model.autoLocationName.collectAsState()
    val autoLocationCoordinates by model.autoLocationCoordinates.collectAsState()
    val timeFormat by model.timeFormat.collectAsState()

    // Dialog visibility lives in remember, so it survives recomposition but resets when the screen
    // leaves composition.
    var showLocationPicker by remember { mutableStateOf(false) }
    var showTimeFormatPicker by remember { mutableStateOf(false) }

    MaterialTheme(colorScheme = darkColorScheme()) {
        Column {
            TextButton(onClick = onBack) {
                Text("Back")
            }
            TextButton(onClick = { showLocationPicker = true }) {
                // The label shows the manual city when one is stored and otherwise falls back to
                // the location type's enum name.
                Text(manualLocation?.cityName ?: currentLocationType.name)
            }
            TextButton(onClick = { showTimeFormatPicker = true }) {
                Text(timeFormat)
            }
        }
    }

    if (showLocationPicker) {
        // With no manual location stored, the manual city and coordinates reach the dialog as
        // null.
        locationTypePickerDialog(
            currentType = currentLocationType,
            autoLocationName = autoLocationName,
            autoLocationCoordinates = autoLocationCoordinates,
            manualLocationCity = manualLocation?.cityName,
            manualLocationCoordinates = manualLocation?.coordinates,
            onSelect = { type ->
                onNavigateToLocationSearch()
            },
            onDismiss = { showLocationPicker = false }
        )
    }
    // The time format dialog stays open until onDismiss clears the flag.
    if (showTimeFormatPicker) {
        timeFormatPickerDialog(
            currentFormat = timeFormat,
            onSelect = { format ->

            },
            onDismiss = { showTimeFormatPicker = false }
        )
    }
}
