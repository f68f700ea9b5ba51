/*
 * Draws the moon's path and disc on a canvas. The trajectory is always drawn first in a faded
 * accent colour. Only when the moon is visible does it add a faint full disc, with the lit disc
 * clipped inside it and shifted sideways by the unlit fraction, all turned about the moon's
 * centre.
 */
package app.ui.clockring

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.unit.dp
import compose.drawSkyTrajectory
import trajectory.TrajectoryPoint

/** The moon over the clock card: its sky path and the moon disc lit by its phase. */
object ClockRingDrawer {

    /**
     * [x] and [y] are fractions of the card, y measured up from the bottom like the trajectory;
     * [illumination] is the lit fraction 0..1, waxing until [phaseDeg] 180, the disc turned by
     * [rotationDeg]. [mirrored] puts east on the right.
     */
    @Composable
    fun ClockRing(
        visible: Boolean,
        x: Float,
        y: Float,
        illumination: Float,
        phaseDeg: Float,
        rotationDeg: Float,
        accent: Color,
        modifier: Modifier,
        trajectory: List<TrajectoryPoint>,
        mirrored: Boolean,
    ) {
        // Mirroring reflects x about the middle, so 0.2 becomes 0.8; y is never flipped.
        val flip = { f: Float -> if (mirrored) 1f - f else f }
        Canvas(modifier) {
            val path = listOf(trajectory.map { TrajectoryPoint(flip(it.xFraction), it.yFraction) })
            drawSkyTrajectory(path, 0f, size.width, 0f, size.height, accent.copy(alpha = 0.35f), 1.dp.toPx())
            if (!visible) return@Canvas
            val r = 12.dp.toPx()
            // y counts up from the bottom, so it is subtracted from the height; on a 200 px tall
            // canvas, y 0.25 gives 150 px. Both fractions are clamped, so the centre always lies
            // on the canvas.
            val center = Offset(flip(x).coerceIn(0f, 1f) * size.width, size.height - y.coerceIn(0f, 1f) * size.height)
            rotate(rotationDeg, center) {
                drawCircle(accent.copy(alpha = 0.25f), r, center)
                val disc = Path().apply { addOval(androidx.compose.ui.geometry.Rect(center, r)) }
                clipPath(disc) {
                    // The lit disc slides off the dark one as the illumination falls: 1 covers it
                    // whole, 0 leaves nothing lit; it comes from the right while waxing.
                    val side = if (phaseDeg <= 180f) 1f else -1f
                    // If r is 30 px and illumination is 0.25, the lit disc shifts by 2 * 30 * 0.75
                    // = 45 px. At illumination 0 it shifts by 2r and sits entirely outside the
                    // clip.
                    drawCircle(accent, r, center + Offset(side * 2f * r * (1f - illumination.coerceIn(0f, 1f)), 0f))
                }
            }
        }
    }
}
