package app.alerts

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith

/**
 * Provides the [ContentTransform] used by AnimatedContent to switch between alert-text variants.
 *
 * When [isCompact] is true the texts cross-fade (300 ms in, 200 ms out); otherwise they are
 * swapped without animation. [mode] does not affect the transform.
 */
class AlertContentTransition(
    private val isCompact: Boolean,
    private val mode: Int,
) {
    operator fun invoke(
        scope: AnimatedContentTransitionScope<String>,
    ): ContentTransform = if (isCompact) {
        // Both fades start together, so the old text is gone after 200 ms while the new one keeps
        // fading in until 300 ms.
        fadeIn(animationSpec = tween(300))
            .togetherWith(
                fadeOut(animationSpec = tween(200))
            )
    } else {
        // Zero-length tweens keep the same ContentTransform shape while making the swap immediate.
        fadeIn(animationSpec = tween(0))
            .togetherWith(
                fadeOut(animationSpec = tween(0))
            )
    }
}
