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
import labels.locationSummary
import labels.timeFormatLabel
import location.LocationState

/** Scaffold content of the wallpaper selection screen: a spaced list with one item per wallpaper slot. */
fun wallpaperSelectionContent(
    slots: List<WallpaperSlot>,
    selections: State<Map<String, Set<WallpaperImage>>>,
    viewModel: SettingsViewModel,
    pendingSlot: MutableState<WallpaperSlot?>,
    imagePicker: ActivityResultLauncher<String>
): @Composable (PaddingValues) -> Unit = { paddingValues ->
    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(paddingValues),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        slots.forEach { slot ->
            item {
                // Selections are keyed by the slot's prefsKey. A slot with no stored entry shows
                // an empty selection instead of failing.
                val selection = selections.value[slot.prefsKey] ?: emptySet()
                // Keyed on viewModel and slot, the same callback instance survives recomposition
                // and is rebuilt only when either changes. Kind 0 forwards selection changes.
                val onSelectionChanged = remember(viewModel, slot) { WallpaperCallback(viewModel, slot, 0) }
                // Remembers which slot the picked image belongs to before opening the picker
                val onAddCustom = {
                    pendingSlot.value = slot
                    imagePicker.launch("image/*")
                }
                // Kind 1 forwards delete requests, so WallpaperSlotSection must pass a
                // WallpaperImage.Custom here, or the cast in WallpaperCallback throws.
                val onDeleteCustom = remember(viewModel, slot) { WallpaperCallback(viewModel, slot, 1) }
                // Arguments are positional and must follow WallpaperSlotSection's parameter order.
                // The preview lambda and onAddCustom are rebuilt on every recomposition, unlike
                // the two remembered callbacks.
                WallpaperSlotSection(
                    slot,
                    selection,
                    onSelectionChanged,
                    onAddCustom,
                    onDeleteCustom,
                    { image: WallpaperImage -> viewModel.onWallpaperPreviewRequested(image) }
                )
            }
        }
    }
}

/** Scaffold content of the location and time screen: a scrollable column with the location and time format rows. */
fun locationTimeContent(
    locationState: State<LocationState>,
    manualLocation: State<ManualLocation>,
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
            locationSummary(locationState.value, manualLocation.value),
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
