/*
 * Maps a warning threshold and a risk reading to one of four fixed opaque colours by testing bands
 * from lowest to highest and returning the first whose two limits both hold.
 */
package app.ui.main

import androidx.compose.ui.graphics.Color

/**
 * Four-step colour scale picked from two readings.
 */
object WeatherColors {
    val colorSafe = Color(0xFF4CAF50)
    val colorModerate = Color(0xFFFFC107)
    val colorHigh = Color(0xFFFF9800)
    val colorSevere = Color(0xFFF44336)

    /**
     * A null risk counts as 0. Both readings must be under a band's limits to stay in it, e.g.
     * threshold 3 with risk 10 gives moderate, threshold 5 with risk 20 gives severe.
     */
    fun colorForRisk(risk: Float?, warningThreshold: Float): Color {
        val risk_ = risk ?: 0.0F
        // Either reading alone can push the result up, since both must stay under the band's
        // limits.
        return if (warningThreshold < 4.0F && risk_ < 6.0F) {
            colorSafe
        } else if (warningThreshold < 6.0F && risk_ < 14.0F) {
            colorModerate
        } else {
            // Threshold 7 with risk 17 gives high; a threshold of 8 or a risk of 18 and above
            // always gives severe.
            if (warningThreshold < 8.0F && risk_ < 18.0F) colorHigh else colorSevere
        }
    }
}
