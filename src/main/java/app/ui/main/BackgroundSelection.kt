/*
 * Holds a chosen wallpaper image, its optional photo credit, and whether the background is dark.
 */
package app.ui.main

import com.alvenix.helio.domain.models.PhotoCredit
import com.alvenix.helio.domain.models.WallpaperImage

data class BackgroundSelection(
    val image: WallpaperImage?,
    val credit: PhotoCredit?,
    val darkBackground: Boolean,
)
