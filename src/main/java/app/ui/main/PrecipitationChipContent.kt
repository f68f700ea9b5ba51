/*
 * Draws a precipitation chip's text as a localized label joined to a unit string.
 */
package app.ui.main

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle

class PrecipitationChipContent(private val labelRes: Int, private val unit: String, private val style: TextStyle) {
    @Composable
    fun RowScope.Content() {
        val label = stringResource(labelRes)
        // A non-breaking space keeps the label and unit from wrapping onto separate lines.
        BasicText(
            text = "$label\u00A0$unit",
            style = style
        )
    }
}
