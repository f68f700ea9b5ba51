/*
 * Renders the location and time settings page from the settings view model's state flows and opens
 * two picker dialogs over it. Each flow is collected as Compose state, so any change recomposes
 * the screen. The two dialog flags are remembered state: the content lambda sets them to open a
 * dialog, and the dialog callbacks clear them to close it.
 */
package locationsettings

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.compose.SettingsTopBar
import app.settings.compose.SettingsCallback
import app.settings.compose.locationTimeContent
import com.alvenix.helio.R
import com.alvenix.helio.domain.models.LocationType
import com.alvenix.helio.ui.settings.SettingsViewModel
import app.settings.components.locationTypePickerDialog
import app.settings.components.timeFormatPickerDialog

@Composable
fun LocationTimeScreen(
    onBack: () -> Unit,
    onNavigateToLocationSearch: () -> Unit,
    model: SettingsViewModel
) {
    // These two, and the time format, stay as State objects because locationTimeContent takes the
    // State itself and reads the current value when it draws.
    val locationType = model.locationType.collectAsState()
    val manualLocationState = model.manualLocation.collectAsState()
    val currentLocationType by locationType
    val manualLocation by manualLocationState
    val autoLocationName by model.autoLocationName.collectAsState()
    val autoLocationCoordinates by model.autoLocationCoordinates.collectAsState()
    val timeFormatState = model.timeFormat.collectAsState()
    val timeFormat by timeFormatState

    // Both flags start closed and outlive recomposition, but plain remember does not keep them
    // across a configuration change.
    val showLocationPicker = remember { mutableStateOf(false) }
    val showTimeFormatPicker = remember { mutableStateOf(false) }

    MaterialTheme(colorScheme = darkColorScheme()) {
        Scaffold(
            topBar = { SettingsTopBar(stringResource(R.string.settings_category_location_time), onBack) },
            content = locationTimeContent(locationType, manualLocationState, showLocationPicker, timeFormatState, showTimeFormatPicker),
        )
    }

    // The picker shows both the detected place and any stored manual place; the manual fields are
    // null until a place has been saved.
    if (showLocationPicker.value) {
        locationTypePickerDialog(
            currentType = currentLocationType,
            autoLocationName = autoLocationName,
            autoLocationCoordinates = autoLocationCoordinates,
            manualLocationCity = manualLocation?.cityName,
            manualLocationCoordinates = manualLocation?.coordinates,
            // AUTO is stored at once; MANUAL is stored when a place is picked in the search.
            onSelect = { type ->
                showLocationPicker.value = false
                if (type == LocationType.AUTO) model.onLocationTypeChanged(type) else onNavigateToLocationSearch()
            },
            onDismiss = { showLocationPicker.value = false }
        )
    }
    // Choosing a format stores it and closes the dialog.
    if (showTimeFormatPicker.value) {
        // remember(model) keeps one callback instance across recompositions and builds a new one
        // only when the view model changes.
        timeFormatPickerDialog(
            currentFormat = timeFormat,
            onSelect = remember(model) { SettingsCallback(model, showTimeFormatPicker, 4) },
            onDismiss = { showTimeFormatPicker.value = false }
        )
    }
}
