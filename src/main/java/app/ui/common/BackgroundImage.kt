/*
 * Draws a wallpaper at full size, cropped to fill the screen. Built-in images come from a drawable
 * resource, and custom ones are loaded through Coil's AsyncImage from their file. The when covers
 * both subtypes, so each image takes exactly one path, and neither path has an accessibility
 * description.
 */
package app.ui.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage
import com.alvenix.helio.domain.models.WallpaperImage

/** The wallpaper filling the screen: a built-in drawable or an imported file, cropped to fit. */
@Composable
fun BackgroundImage(image: WallpaperImage) {
    when (image) {
        is WallpaperImage.Builtin -> Image(painterResource(image.resId), contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        is WallpaperImage.Custom -> AsyncImage(model = image.file, contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
    }
}
