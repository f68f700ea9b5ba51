/*
 * Holds fixed alert colors and a static composition local that passes AlertSeverityColors down the
 * UI tree, with its default built by CompositionLocalDefaults.
 */
package app.alerts

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import app.theme.CompositionLocalDefaults

/** The alert colors (AlertDefaults.java is its lowered copy). */
object AlertDefaults {
    /**
     * Color(0xFF...) takes packed ARGB, and the leading FF makes each of these colors fully
     * opaque.
     */
    val alertBlue = Color(0xFF2196F3)
    val alertLightBlue = Color(0xFF90CAF9)
    val alertOrange = Color(0xFFFF9800)
    val alertRed = Color(0xFFF44336)
}

/**
 * A static composition local: providing a new value recomposes the whole subtree below it, not
 * only the readers. AlertBanner provides it; reading it without a provider throws.
 */
val LocalAlertColors: ProvidableCompositionLocal<AlertSeverityColors> =
    staticCompositionLocalOf { CompositionLocalDefaults.alertSeverityColorsDefaultFactory() }
