package app.screen

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import kotlinx.coroutines.delay
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.random.Random

/**
 * Wraps the content and, while [enabled] and not [paused], nudges it by a few random pixels every
 * five minutes, so a permanently unmoving element can't burn into the panel. When disabled or
 * paused the offset goes back to zero.
 */
@Composable
fun PixelShiftWrapper(
    enabled: Boolean,
    paused: Boolean,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit,
) {
    var shiftX by remember { mutableFloatStateOf(0f) }
    var shiftY by remember { mutableFloatStateOf(0f) }

    // Keyed on both flags, so any change cancels the loop and restarts the five-minute wait from
    // zero.
    LaunchedEffect(enabled, paused) {
        // Resetting to 0 makes the animations below ease the content back to its unshifted place.
        if (!enabled || paused) {
            shiftX = 0f
            shiftY = 0f
            return@LaunchedEffect
        }
        while (true) {
            // The first shift happens only after 300 000 ms, which is five minutes.
            delay(300_000L)
            // Uniformly random point within a disc of radius 8 px, not along a fixed axis.
            val angle = Random.nextDouble(2.0 * Math.PI)
            // The sqrt spreads points evenly over the disc's area. Without it, shifts would
            // cluster near the centre. Each axis stays within ±8 px.
            val radius = 8f * sqrt(Random.nextDouble(1.0)).toFloat()
            shiftX = cos(angle).toFloat() * radius
            shiftY = radius * sin(angle).toFloat()
        }
    }

    // Animate the offset so the shift doesn't jump.
    val animX by animateFloatAsState(
        targetValue = shiftX,
        animationSpec = tween(400),
        label = "pixelShiftX",
    )
    val animY by animateFloatAsState(
        targetValue = shiftY,
        animationSpec = tween(400),
        label = "pixelShiftY",
    )

    // A graphicsLayer translation moves only the drawing, so the layout and the space it takes are
    // unchanged.
    Box(
        modifier = modifier.graphicsLayer {
            translationX = animX
            translationY = animY
        },
        contentAlignment = Alignment.TopStart,
        content = content,
    )
}
