/*
 * Renders a chip label as a three-argument composable callback: it picks a string resource by
 * kind, then appends a non-breaking space and the number, drawn in the given text style.
 */
package app.ui.main

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import app.ui.lambda.Callback3
import com.alvenix.helio.R

// kind 0 renders the UV chip label, any other kind the air quality chip label.
class ChipLabelContent(
    private val value: Int,
    private val kind: Int,
    private val textStyle: TextStyle,
) : Callback3<RowScope, Composer, Int> {

    @Composable
    override fun invoke(p1: RowScope, p2: Composer, p3: Int) {
        when (kind) {
            // With value 7, the text is the UV label, a no-break space, then 7, so the label and
            // number stay on one line.
            0 -> BasicText(
                text = stringResource(R.string.chip_uv_label) + "\u00A0" + value,
                style = textStyle
            )

            else -> BasicText(
                text = stringResource(R.string.chip_air_label) + "\u00A0" + value,
                style = textStyle
            )
        }
    }
}
