/*
 * Callback3 implementation that draws a Material 3 PlainTooltip in the given container and content
 * colours, wrapping a TooltipText of text. The index field only chooses the second argument passed
 * to TooltipText, and the composer and changed parameters are not read.
 */
package app.ui.main

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TooltipScope
import androidx.compose.material3.PlainTooltip
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.ui.lambda.Callback3
import app.ui.text.TooltipText

class TooltipBoxContent(
    val contentColor: androidx.compose.ui.graphics.Color,
    val containerColor: androidx.compose.ui.graphics.Color,
    val text: String,
    val index: Int
) : Callback3 {
    @OptIn(markerClass = [ExperimentalMaterial3Api::class])
    @Composable
    override operator fun invoke(scope: androidx.compose.material3.TooltipScope?, composer: Composer?, changed: Int) {
        // The scope must be non-null, because it is cast to the non-null TooltipScope type. For
        // example, index 0 gives TooltipText(text, 1), while 1 or -3 gives TooltipText(text, 2).
        when (index) {
            0 -> {
                (scope as TooltipScope).PlainTooltip(
                    containerColor = containerColor,
                    contentColor = contentColor
                ) { TooltipText(text, 1) }
            }
            else -> {
                (scope as TooltipScope).PlainTooltip(
                    containerColor = containerColor,
                    contentColor = contentColor
                ) { TooltipText(text, 2) }
            }
        }
    }
}
