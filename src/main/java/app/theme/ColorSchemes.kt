/*
 * Defines two fixed HelioColors sets, a light one and a dark one, each built from positional
 * constructor arguments. Both sets share the same status colors and differ only in their first
 * seven arguments and the final boolean.
 */
package app.theme

import androidx.compose.ui.graphics.Color

internal object ColorSchemes {

    /**
     * Shared by both schemes, where each color is passed twice in the same order, followed by
     * darkRed.
     */
    private val green = Color(0xFF4CAF50)
    private val amber = Color(0xFFFFC107)
    private val orange = Color(0xFFFF9800)
    private val red = Color(0xFFF44336)
    private val purple = Color(0xFF9C27B0)
    private val darkRed = Color(0xFF7F0000)

    /**
     * Apart from the third argument, which is black at 0.35 alpha, the leading arguments are white
     * at various alpha levels set through copy(alpha = ...).
     */
    val lightColors =
        HelioColors(
            Color.White,
            Color.White.copy(alpha = 0.85f),
            Color.Black.copy(alpha = 0.35f),
            Color.White.copy(alpha = 0.3f),
            Color.White.copy(alpha = 0.75f),
            Color.White.copy(alpha = 0.45f),
            Color(0xFFFF6B6B),
            green,
            amber,
            orange,
            red,
            purple,
            green,
            amber,
            orange,
            red,
            purple,
            darkRed,
            true,
        )

    /**
     * Mirrors the light set, using the 0xFF1A1A2E base at other alphas in place of white, and
     * passes false where the light set passes true.
     */
    val darkColors =
        HelioColors(
            Color(0xFF1A1A2E),
            Color(0xFF1A1A2E).copy(alpha = 0.85f),
            Color.White.copy(alpha = 0.45f),
            Color(0xFF1A1A2E).copy(alpha = 0.2f),
            Color(0xFF1A1A2E).copy(alpha = 0.7f),
            Color(0xFF1A1A2E).copy(alpha = 0.5f),
            Color(0xFFCC3333),
            green,
            amber,
            orange,
            red,
            purple,
            green,
            amber,
            orange,
            red,
            purple,
            darkRed,
            false,
        )
}
