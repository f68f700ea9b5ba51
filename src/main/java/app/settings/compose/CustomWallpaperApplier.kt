/*
 * Removes a custom wallpaper from a slot in the repository, then sends a PendingDelete event for
 * that slot and image to the view model's wallpaper events.
 */
package app.settings.compose

import com.alvenix.helio.domain.models.WallpaperImage
import com.alvenix.helio.domain.models.WallpaperSlot
import com.alvenix.helio.ui.settings.SettingsViewModel

class CustomWallpaperApplier(
    private val viewModel: SettingsViewModel,
    private val slot: WallpaperSlot,
    private val custom: WallpaperImage.Custom,
) {
    suspend operator fun invoke() {
        val repo = viewModel.wallpaperRepository
        repo.removeCustomWallpaper(slot, custom.uuid)
        // This is sent only after the removal returns, and send suspends while the channel has no
        // room.
        viewModel._wallpaperEvents.send(PendingDelete(slot, custom))
    }
}
