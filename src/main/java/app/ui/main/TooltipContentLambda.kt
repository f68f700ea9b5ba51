/*
 * Draws one of two pieces of the weather tooltip UI, chosen by kind. Kind 0 shows the text as a
 * dimmed clickable label, and its click action gets the analytics object, the coroutine scope and
 * the tooltip state. Any other kind shows the text in a TextButton whose action is built from the
 * target function. target is cast per kind, so callers must pass a MainScreenAnalytics for kind 0
 * and a () -> Unit otherwise.
 */
package app.ui.main

import androidx.compose.foundation.clickable
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.theme.LocalColors
import app.theme.LocalTypography
import com.alvenix.helio.util.analytics.MainScreenAnalytics
import kotlinx.coroutines.CoroutineScope

internal class TooltipContentLambda(
    val target: Any?,
    val scope: CoroutineScope,
    val tooltipState: TooltipState,
    val text: String,
    val kind: Int
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                // Clickable temperature text that opens the tooltip.
                val analytics = target as MainScreenAnalytics
                val typography = LocalTypography.current
                val colors = LocalColors.current
                // The label typography is drawn in the theme's primary text color at 70% opacity.
                val style = typography.label.copy(color = colors.textPrimary.copy(alpha = 0.7f))
                // The action is rebuilt only when the analytics object, scope or tooltip state
                // changes.
                val onClick = remember(analytics, scope, tooltipState) {
                    MainScreenClickAction(analytics, scope, tooltipState, 0)
                }
                BasicText(
                    text = text,
                    modifier = Modifier.clickable(onClick = onClick),
                    style = style
                )
            }

            else -> {
                // Action button inside the weather info tooltip.
                @Suppress("UNCHECKED_CAST")
                val onAction = target as () -> Unit
                // Because onAction is a key, a caller that passes a new lambda on each
                // recomposition gets a new click action each time.
                val onClick = remember(onAction, scope, tooltipState) {
                    androidx.compose.foundation.lazy.i(onAction, scope, tooltipState, 5)
                }
                TextButton(onClick = onClick) {
                    Text(text)
                }
            }
        }
    }
}
