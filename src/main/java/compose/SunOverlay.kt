/*
 * Works out the sun's colour and position inputs during composition and hands a remembered
 * SunGlowDrawer to a full-size Canvas. drawSkyTrajectory is the stroke routine that the drawer
 * calls for the path. Mirroring flips every x fraction, of the sun and of each ring point alike,
 * before drawing, so the two stay aligned.
 */
package compose

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import trajectory.TrajectoryPoint

private val OutlineWidth = 1.dp
private val MinSunSize = 32.dp
private val MaxSunSize = 32.dp

@Composable
fun SunOverlayContent(
    showGlow: Boolean,
    progress: Float,
    horizon: Float,
    sunAngle: Float,
    modifier: Modifier,
    minSunSize: Dp = MinSunSize,
    maxSunSize: Dp = MaxSunSize,
    trajectories: List<List<TrajectoryPoint>>,
    mirrored: Boolean,
) {
    val showTrajectory = trajectories.isNotEmpty()
    // With nothing to draw, no Canvas is emitted at all.
    if (!showGlow && !showTrajectory) return

    // Mirroring maps x to 1 − x, so progress 0.25 is drawn at 0.75. The lambda returns Any?, which
    // is why the values are cast to Number below.
    val xFlip: (Float) -> Any? = if (mirrored) {
        remember { { x: Float -> 1f - x } }
    } else {
        remember { { x: Float -> x } }
    }
    val visualProgress = (xFlip(progress) as Number).toFloat()

    val drawableTrajectories: List<List<TrajectoryPoint>> = if (mirrored) {
        trajectories.map { ring ->
            ring.map { point ->
                TrajectoryPoint((xFlip(point.xFraction) as Number).toFloat(), point.yFraction)
            }
        }
    } else {
        trajectories
    }

    val density = LocalDensity.current
    // maxSunSize becomes the drawer's sunRadius, the horizontal inset, and minSunSize becomes its
    // strokeWidth, half of which is the glow radius.
    val sunSizePx = with(density) { maxSunSize.toPx() }
    val minSunSizePx = with(density) { minSunSize.toPx() }
    val trajectoryStrokePx = with(density) { OutlineWidth.toPx() }

    val morningColor = Color(0.95f, 0.45f, 0.3f, 0.55f)
    val noonColor = Color(1f, 0.78f, 0.4f, 0.55f)
    val eveningColor = Color(1f, 0.88f, 0.4f, 0.55f)
    // sunAngle is clamped to 0..90, and the range is split into two halves. For example, sunAngle
    // 67.5 gives t = 0.75, so the colour is halfway from noon to evening.
    val t = sunAngle.coerceIn(0f, 90f) / 90f
    val currentColor = if (t < 0.5f) {
        lerp(morningColor, noonColor, t / 0.5f)
    } else {
        lerp(noonColor, eveningColor, (t - 0.5f) / 0.5f)
    }

    Canvas(
        modifier = modifier.fillMaxSize(),
        onDraw = remember(sunSizePx, minSunSizePx, visualProgress, horizon, showTrajectory, currentColor, showGlow, drawableTrajectories, trajectoryStrokePx) {
            SunGlowDrawer(sunSizePx, minSunSizePx, visualProgress, horizon, showTrajectory, currentColor, showGlow, drawableTrajectories, trajectoryStrokePx)
        },
    )
}

/**
 * Every ring with at least two points becomes its own subpath of one Path, and the Path is stroked
 * once. Fractions are clamped to 0..1, and y grows upward from bottom. For example, left 32, right
 * 268, top 16, bottom 216 and point (0.5, 0.25) give (150, 166).
 */
fun DrawScope.drawSkyTrajectory(
    trajectory: List<List<TrajectoryPoint>>,
    left: Float,
    right: Float,
    top: Float,
    bottom: Float,
    color: Color,
    strokeWidth: Float,
) {
    if (trajectory.isEmpty()) return
    val path = Path()
    val width = right - left
    val height = bottom - top
    trajectory.forEach { ring ->
        if (ring.size < 2) return@forEach
        val startX = left + ring.first().xFraction.coerceIn(0f, 1f) * width
        val startY = bottom - ring.first().yFraction.coerceIn(0f, 1f) * height
        path.moveTo(startX, startY)
        for (i in 1 until ring.size) {
            val x = left + ring[i].xFraction.coerceIn(0f, 1f) * width
            val y = bottom - ring[i].yFraction.coerceIn(0f, 1f) * height
            path.lineTo(x, y)
        }
    }
    drawPath(path = path, color = color, style = Stroke(width = strokeWidth))
}
