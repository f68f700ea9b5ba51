/*
 * Draws the pressure chip's text: the localized pressure label followed by the hPa reading as a
 * whole number.
 */
package app.ui.main

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import com.alvenix.helio.R

class PressureChipContent(private val pressureHpa: Float, private val style: TextStyle) {
    @Composable
    fun RowScope.Content() {
        val label = stringResource(R.string.chip_pressure_label)
        BasicText(
            text = "$label\u00A0${pressureHpa.toInt()}",
            style = style
        )
    }
}
