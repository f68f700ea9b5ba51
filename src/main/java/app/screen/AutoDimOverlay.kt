package app.screen

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.zIndex
import com.alvenix.helio.domain.models.AutoDimState

/**
 * Draws a black overlay whose opacity fades towards the dim strength while auto-dim is active.
 * This only darkens what is drawn on screen; it never touches the hardware brightness.
 */
@Composable
fun AutoDimOverlay(state: AutoDimState, modifier: Modifier = Modifier) {
    // Fades in or out over 3000 ms whenever isActive or strength changes. When inactive, the
    // target is 0, whatever the strength.
    val alpha by animateFloatAsState(
        targetValue = if (state.isActive) state.strength else 0f,
        animationSpec = tween(durationMillis = 3000),
        label = "autoDimAlpha",
    )
    // After the fade-out reaches 0, the Box is not composed at all, so nothing stays layered above
    // the content.
    if (alpha > 0f) {
        Box(
            modifier = modifier
                .fillMaxSize()
                .zIndex(Float.MAX_VALUE) // drawn above all other content
                .background(Color.Black.copy(alpha = alpha)),
        )
    }
}
