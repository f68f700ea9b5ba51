/*
 * Renders a clickable rounded chip with a faint green fill, a stronger green outline and a short
 * update label. Tapping anywhere on it, padding included, calls onTap, and the chip holds no state
 * of its own.
 */
package app.update.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.HelioTheme
import com.alvenix.helio.R

/**
 * Small tinted chip indicating that an update is available; tapping it calls [onTap]. The label
 * uses the theme's label style at 80% of its font size.
 */
@Composable
public fun UpdateAvailableChip(onTap: () -> Unit, modifier: Modifier = Modifier) {
    val shape = RoundedCornerShape(10.dp)
    // The fill uses the shared green at 15% alpha, while the border below uses it at 70%.
    val tinted = UpdateChipTint.copy(alpha = 0.15f)
    // Modifier order matters here: clip comes before background and clickable so the fill and
    // press ripple stay inside the rounded shape, and padding comes after clickable so the touch
    // area includes it.
    Row(
        modifier =
            modifier
                .clip(shape)
                .background(tinted)
                .border(1.dp, UpdateChipTint.copy(alpha = 0.7f), shape)
                .clickable(onClick = onTap)
                .padding(horizontal = 12.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The label takes the theme's weatherDetail style, recolored to textPrimary and scaled, so
        // a 15 sp base size becomes 12 sp.
        BasicText(
            text = stringResource(R.string.update_chip_available),
            style =
                HelioTheme.typography.weatherDetail.copy(
                    color = HelioTheme.colors.textPrimary,
                    fontSize = HelioTheme.typography.weatherDetail.fontSize * 0.8f,
                ),
        )
    }
}

/** Green tint used for the chip's background and border. */
public val UpdateChipTint: Color = Color(0xFF4CAF50L)
