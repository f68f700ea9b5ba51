/*
 * Callback2 implementation that draws a chip as a Row. The Row is clipped to shape, filled and
 * bordered from colors, made clickable and padded, and content is laid out inside it. A click runs
 * a ChipClickAction built from the analytics object, status, coroutine scope and tooltip state.
 */
package app.ui.main

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.ui.actions.ChipClickAction
import app.ui.lambda.Callback2

class WeatherChipContent(
    val shape: androidx.compose.foundation.shape.RoundedCornerShape,
    val colors: app.ui.main.ChipColors,
    val analytics: com.alvenix.helio.util.analytics.MainScreenAnalytics,
    val status: app.analytics.ChipKind,
    val scope: kotlinx.coroutines.CoroutineScope,
    val tooltipState: androidx.compose.material3.TooltipState,
    val padding: androidx.compose.ui.unit.Dp,
    val content: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit
) : Callback2 {
    @Composable
    override operator fun invoke(composer: Composer?, changed: Int) {
        val action: () -> Unit =
            remember(analytics, status, scope, tooltipState) {
                ChipClickAction(
                    analytics,
                    status,
                    scope,
                    tooltipState,
                    1
                )
            }

        // Clip comes first so the background and click feedback stay inside shape. Padding comes
        // last so it sits inside the border and the clickable area.
        Row(
            modifier =
                Modifier.clip(shape)
                    .background(colors.background)
                    .border(1.dp, colors.border, shape)
                    .clickable(onClick = action)
                    .padding(horizontal = 12.dp, vertical = padding),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            content = content
        )
    }
}
