/*
 * Fills a wallpaper tile with a built-in image, loaded by Coil from its resource id and cropped to
 * cover the whole box. When the tile is selected, a check mark in the theme's primary color is
 * drawn over the image. Being a BoxScope extension lets the icon align itself to the enclosing
 * card's top-end corner.
 */
package app.settings.compose

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.alvenix.helio.domain.models.WallpaperImage
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check

@Composable
fun BoxScope.BuiltinWallpaperCardContent(image: WallpaperImage.Builtin, selected: Boolean) {
    AsyncImage(
        model = image.resId,
        contentDescription = image.resourceName,
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.Crop,
    )
    // The check adds no content description, so only the image's resource name is announced.
    if (selected) {
        Icon(
            imageVector = Icons.Filled.Check,
            contentDescription = null,
            modifier = Modifier.align(Alignment.TopEnd).padding(6.dp),
            tint = MaterialTheme.colorScheme.primary,
        )
    }
}
