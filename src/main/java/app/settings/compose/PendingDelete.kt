/*
 * Event value pairing a wallpaper slot with a custom wallpaper image; equality compares both
 * fields.
 */
package app.settings.compose

import com.alvenix.helio.domain.models.WallpaperImage
import com.alvenix.helio.domain.models.WallpaperSlot

data class PendingDelete(
    val slot: WallpaperSlot,
    val image: WallpaperImage.Custom,
) : WallpaperEvent
