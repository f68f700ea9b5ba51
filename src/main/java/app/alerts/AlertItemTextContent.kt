/*
 * Renders one alert text, passed in with an AnimatedContentScope, as a single 13 sp line that ends
 * in an ellipsis when it overflows. The colour is textPrimary of the held HelioColors, and
 * emphasized switches the weight from Medium to SemiBold.
 */
package app.alerts

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import app.theme.HelioColors

class AlertItemTextContent(
    private val textColor: HelioColors,
    private val emphasized: Boolean,
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, text: String) {
        Text(
            text = text,
            color = textColor.textPrimary,
            fontSize = 13.sp,
            fontWeight = if (emphasized) FontWeight.SemiBold else FontWeight.Medium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}
