package app.alerts

import androidx.compose.ui.graphics.Color

/**
 * One color per alert category, compared by color value (AlertSeverityColors.java is its lowered
 * copy).
 */
data class AlertSeverityColors(
    val rain: Color,
    val snow: Color,
    val storm: Color,
    val wind: Color,
    val frost: Color,
    val coldSnap: Color,
    val heat: Color,
)
