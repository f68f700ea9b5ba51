/*
 * Builds the content of a Material 3 rich tooltip from values fixed at construction. invoke is
 * called with the TooltipScope that the tooltip host provides, and it emits a RichTooltip with an
 * optional title, body text and optional action button. The action runs the caller's handler and
 * then dismisses the tooltip through tooltipState.
 */
package app.ui.main

import androidx.compose.material3.ExperimentalMaterial3Api

import androidx.compose.material3.RichTooltip
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.TooltipScope
import androidx.compose.material3.TooltipState
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
class WeatherTooltipContent(
    private val containerColor: Color,
    private val contentColor: Color,
    private val title: String?,
    private val onAction: (() -> Unit)?,
    private val coroutineScope: CoroutineScope,
    private val tooltipState: TooltipState,
    private val actionText: String,
    private val body: String,
) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(scope: TooltipScope) {
        // Title and action colours are both set to contentColor, so every part of the tooltip
        // reads in one colour over containerColor.
        val colors =
            TooltipDefaults.richTooltipColors(
                containerColor = containerColor,
                contentColor = contentColor,
                titleContentColor = contentColor,
                actionContentColor = contentColor,
            )

        scope.RichTooltip(
            // The action button is only shown when both a title and a handler are present
            action =
                if (title != null && onAction != null) {
                    {
                        // The handler runs first, and then dismissal is launched in
                        // coroutineScope, because TooltipState.dismiss is a suspend function and
                        // cannot be called directly from the click lambda.
                        TextButton(
                            onClick = {
                                onAction.invoke()
                                coroutineScope.launch { tooltipState.dismiss() }
                            },
                        ) { Text(actionText) }
                    }
                } else {
                    null
                },
            colors = colors,
            title = title?.let { { Text(it) } },
            text = { Text(body) },
        )
    }
}
