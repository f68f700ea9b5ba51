package app.theme

import androidx.compose.ui.graphics.Color

/**
 * The app's colour set, built by position in ColorSchemes: seven base colours, the five UV bands,
 * the six US AQI bands and whether the set is for a dark background.
 */
data class HelioColors(
    val textPrimary: Color,
    val textSecondary: Color,
    val cardBackground: Color,
    val divider: Color,
    val infoTint: Color,
    val overlay: Color,
    val errorTint: Color,
    val uvLow: Color,
    val uvModerate: Color,
    val uvHigh: Color,
    val uvVeryHigh: Color,
    val uvExtreme: Color,
    val aqiGood: Color,
    val aqiModerate: Color,
    val aqiSensitive: Color,
    val aqiUnhealthy: Color,
    val aqiVeryUnhealthy: Color,
    val aqiHazardous: Color,
    val isDark: Boolean,
)
