package app.ui.main

import com.alvenix.helio.domain.models.WallpaperSlot
import com.alvenix.helio.ui.main.MainViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import timber.log.Timber

// Stores the image list for a wallpaper slot and, when that slot is the active one,
// applies the resolved background right away.
internal class WallpaperSlotCollector(private val model: MainViewModel, private val slot: WallpaperSlot) : FlowCollector<List<Any>> {
    override suspend fun emit(value: List<Any>) {
        val list =
            value
        // Adding to the map builds a new map, keeping the other slots' entries.
        model.selectedImagesBySlot = model.selectedImagesBySlot + (slot.prefsKey to list)
        Timber.d(
            "Wallpaper slot ${slot.prefsKey} updated: ${if (list.isEmpty()) "ALL" else list.size}"
        )
        // For the currently active slot, apply the resolved image immediately.
        val currentlyIsDay = model._uiState.value.isDayTime
        // Only the slot matching the current day or night state changes what is shown now.
        if (currentlyIsDay == slot.isDay) {
            val bg = model.pickBackground(currentlyIsDay)
            // update applies the copy atomically against concurrent uiState changes.
            model._uiState.update {
                it.copy(
                    backgroundImage = bg.image,
                    photoCredit = bg.credit,
                    darkBackground = bg.darkBackground
                )
            }
        }
    }

}
