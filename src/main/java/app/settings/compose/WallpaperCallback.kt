package app.settings.compose

import com.alvenix.helio.domain.models.WallpaperImage
import com.alvenix.helio.domain.models.WallpaperSlot
import com.alvenix.helio.ui.settings.SettingsViewModel

/**
 * Forwards events of a wallpaper slot to the view model: kind 0 takes the new selection,
 * any other kind takes a custom image whose deletion is requested.
 */
class WallpaperCallback(
    private val viewModel: SettingsViewModel,
    private val slot: WallpaperSlot,
    private val kind: Int
) : (Any) -> Unit {

    override fun invoke(value: Any) {
        when (kind) {
            0 -> {
                // The new selection is the slot's set of wallpaper ids. Because of type erasure, only
                // the Set type is checked at runtime.
                @Suppress("UNCHECKED_CAST")
                val newSelection = value as Set<String>
                viewModel.onWallpapersChanged(slot, newSelection)
            }
            else -> {
                // Every kind other than 0 lands here. A value that is not a WallpaperImage.Custom
                // throws ClassCastException.
                val image = value as WallpaperImage.Custom
                viewModel.onCustomDeleteRequested(slot, image)
            }
        }
    }
}
