/*
 * Builds composable lambdas that callers pass as content slots: one for an animated-visibility
 * section and one for a box-shaped wallpaper tile. The auto-dim lambda reads prefs.value during
 * composition, so a change to that State recomposes the details, and it hands each user edit to a
 * matching view model handler. The tile lambda stacks children in the receiving Box, where later
 * children draw over earlier ones. The cropped image fills the tile, an optional check mark sits
 * at the top right, and a round, translucent delete button sits at the bottom right.
 */
package app.settings.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.alvenix.helio.R
import com.alvenix.helio.domain.models.ScreenCarePrefs
import com.alvenix.helio.domain.models.WallpaperImage
import com.alvenix.helio.ui.settings.SettingsViewModel
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Delete

/** Animated content of the screen-care section: the auto-dim details wired to the view model. */
fun autoDimDetailsContent(
    lightSensorAvailable: Boolean,
    viewModel: SettingsViewModel,
    prefs: State<ScreenCarePrefs>
): @Composable AnimatedVisibilityScope.() -> Unit = {
    AutoDimDetails(
        prefs.value,
        lightSensorAvailable,
        viewModel::onAutoDimModeChanged,
        viewModel::onAutoDimStartTimeChanged,
        viewModel::onAutoDimEndTimeChanged,
        viewModel::onAutoDimStrengthChanged
    )
}

/** Tile content of a custom wallpaper: the image, a check mark when selected and a round delete button. */
fun customWallpaperTileContent(
    image: WallpaperImage.Custom,
    isSelected: Boolean,
    onDeleteRequest: () -> Unit
): @Composable BoxScope.() -> Unit = {
    AsyncImage(
        model = image.file,
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.Crop
    )
    if (isSelected) {
        // The check mark is drawn only when isSelected is true, and it has no content description,
        // so it carries no accessibility label of its own; its tint follows the theme's primary
        // color.
        Icon(
            imageVector = Icons.Filled.Check,
            contentDescription = null,
            modifier = Modifier.align(Alignment.TopEnd).padding(6.dp),
            tint = MaterialTheme.colorScheme.primary
        )
    }
    Box(
        modifier = Modifier
            .align(Alignment.BottomEnd)
            .padding(4.dp)
            .size(36.dp)
            .clip(CircleShape)
            .background(Color.Black.copy(alpha = 0.4f))
            .clickable(onClick = onDeleteRequest),
        contentAlignment = Alignment.Center
    ) {
        // The 20 dp icon is centered in the 36 dp circle, leaving 8 dp on each side, and its
        // string resource gives the clickable delete circle its accessibility label.
        Icon(
            imageVector = Icons.Filled.Delete,
            contentDescription = stringResource(R.string.wallpaper_delete_custom),
            modifier = Modifier.size(20.dp),
            tint = Color.White
        )
    }
}
