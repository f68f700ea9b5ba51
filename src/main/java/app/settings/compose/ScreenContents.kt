/*
 * Builds the content lambdas that two settings scaffolds take as their content. Each function
 * returns a composable that receives the scaffold's inner padding, so the screen hands in its
 * states and callbacks once and the scaffold supplies the padding. The wallpaper content reads the
 * selection and custom-image maps for each slot. It wires remembered callbacks to the view model,
 * the pending-slot state and the image picker. The location content reads three states and only
 * raises dialog flags. State objects are passed rather than their values, so the reads happen
 * inside the returned lambdas.
 */
package app.settings.compose

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.alvenix.helio.R
import com.alvenix.helio.domain.models.ManualLocation
import com.alvenix.helio.domain.models.WallpaperImage
import com.alvenix.helio.domain.models.WallpaperSlot
import com.alvenix.helio.ui.settings.SettingsViewModel
import app.compose.SettingsRow
import app.screens.ScreenAction
import app.settings.components.locationDisplayName
import app.settings.components.timeFormatLabel
import com.alvenix.helio.domain.models.LocationType

/** Scaffold content of the wallpaper selection screen: a spaced list with one item per wallpaper slot. */
fun wallpaperSelectionContent(
    slots: List<WallpaperSlot>,
    selections: State<Map<WallpaperSlot, List<WallpaperImage>>>,
    customs: State<Map<WallpaperSlot, List<WallpaperImage.Custom>>>,
    viewModel: SettingsViewModel,
    pendingSlot: MutableState<String?>,
    imagePicker: ActivityResultLauncher<Array<String>>
): @Composable (PaddingValues) -> Unit = { paddingValues ->
    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(paddingValues),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Slots are listed in the order given, so N slots give 2N items; for example, 4 slots give
        // 8 items. Both keys are built from prefsKey, so every slot needs a distinct prefsKey,
        // because LazyColumn rejects duplicate keys.
        slots.forEach { slot ->
            // A header item and a row item per slot; "header_" and "row_" keep their keys apart.
            item(key = "header_" + slot.prefsKey) { WallpaperSlotHeader(slot) }
            // The row reads selections.value and customs.value inside its own item. A change to
            // either map therefore recomposes the row items, and the list's item structure stays
            // as it is.
            item(key = "row_" + slot.prefsKey) {
                // A slot with no loaded entry shows an empty selection instead of failing.
                val selection = selections.value[slot] ?: emptyList()
                // Keyed on viewModel and slot, the same callback instance survives recomposition
                // and is rebuilt only when either changes. Kind 0 forwards selection changes.
                val onSelectionChanged = remember(viewModel, slot) { WallpaperCallback(viewModel, slot, 0) }
                // Remembers which slot the picked image belongs to before opening the picker, once
                // there is room for an import (kind 3).
                @Suppress("UNCHECKED_CAST")
                val onAddCustom = remember(viewModel, slot) {
                    // The unchecked cast only widens the String? state to Any? for ScreenAction's
                    // constructor. The same state object is passed, and it is the one the screen
                    // also gives to the picker's result callback.
                    ScreenAction(viewModel, slot, imagePicker, pendingSlot as MutableState<Any?>, 3)
                }
                // Kind 1 forwards delete requests, so WallpaperSlotSection must pass a
                // WallpaperImage.Custom here, or the cast in WallpaperCallback throws.
                val onDeleteCustom = remember(viewModel, slot) { WallpaperCallback(viewModel, slot, 1) }
                // Arguments are positional and must follow WallpaperSlotSection's parameter order.
                WallpaperSlotSection(
                    slot,
                    selection,
                    customs.value[slot] ?: emptyList(),
                    onSelectionChanged,
                    onAddCustom,
                    onDeleteCustom,
                )
            }
        }
    }
}

/** Scaffold content of the location and time screen: a scrollable column with the location and time format rows. */
fun locationTimeContent(
    locationState: State<LocationType>,
    manualLocation: State<ManualLocation?>,
    showLocationDialog: MutableState<Boolean>,
    timeFormat: State<String>,
    showTimeFormatDialog: MutableState<Boolean>
): @Composable (PaddingValues) -> Unit = { padding ->
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding)
            .verticalScroll(rememberScrollState())
    ) {
        // Reading the state values here makes the rows recompose when the location, manual
        // location or time format changes. A tap only sets the matching dialog flag to true.
        SettingsRow(
            stringResource(R.string.settings_section_location),
            locationDisplayName(locationState.value, manualLocation.value),
            { showLocationDialog.value = true },
            null
        )
        HorizontalDivider()
        SettingsRow(
            stringResource(R.string.settings_section_time_format),
            timeFormatLabel(timeFormat.value),
            { showTimeFormatDialog.value = true },
            null
        )
    }
}
