/*
 * Draws a sun glow and, optionally, its sky path as a canvas onDraw callback. Each call places the
 * glow centre from progress (left to right) and horizon (bottom to top). It then strokes the
 * trajectory rings through drawSkyTrajectory in the same box, so ring fractions line up with the
 * centre, and paints the gradient disc on top.
 */
package compose

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.withTransform
import trajectory.TrajectoryPoint

class SunGlowDrawer(
    private val sunRadius: Float,
    private val strokeWidth: Float,
    private val progress: Float,
    private val horizon: Float,
    private val showTrajectory: Boolean,
    private val color: Color,
    private val showGlow: Boolean,
    private val trajectories: List<List<TrajectoryPoint>>,
    private val trajectoryStroke: Float,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        val w = scope.size.width
        val h = scope.size.height
        if (w <= 0f || h <= 0f) {
            return
        }
        // Keeps the x range from going negative on narrow canvases: w = 50 and sunRadius = 32 give
        // 18, which is raised to 32, so the centre stays at x = 32.
        val maxSunX = (w - sunRadius).coerceAtLeast(sunRadius)
        val minX = sunRadius
        val radius = strokeWidth / 2f
        // Horizon 0 puts the centre one radius below the bottom edge, and horizon 1 puts it one
        // radius below the top. For example, h = 200, radius = 16 and horizon 0.5 give cy = 216 −
        // 0.5 × 200 = 116.
        val circlePoint = h + radius
        // Progress 0.5 on w = 300 with sunRadius = 32 gives cx = 32 + 0.5 × 236 = 150.
        val cx = minX + progress.coerceIn(0f, 1f) * (maxSunX - minX)
        val cy = circlePoint - horizon.coerceIn(0f, 1f) * (circlePoint - radius)

        if (showTrajectory) {
            val trajectoryColor = color.copy(alpha = 0.15f)
            if (showGlow) {
                val clipPath = Path().apply {
                    // The Difference clip cuts a disc of 85% of the glow radius out of the path,
                    // so no line shows through the glow's core.
                    addOval(androidx.compose.ui.geometry.Rect(Offset(cx, cy), radius * 0.85f))
                }
                scope.withTransform({
                    clipPath(clipPath, ClipOp.Difference)
                }) {
                    scope.drawSkyTrajectory(
                        trajectory = trajectories,
                        left = minX,
                        right = maxSunX,
                        top = radius,
                        bottom = circlePoint,
                        color = trajectoryColor,
                        strokeWidth = trajectoryStroke,
                    )
                }
            } else {
                scope.drawSkyTrajectory(
                    trajectory = trajectories,
                    left = minX,
                    right = maxSunX,
                    top = radius,
                    bottom = circlePoint,
                    color = trajectoryColor,
                    strokeWidth = trajectoryStroke,
                )
            }
        }
        if (showGlow) {
            // The gradient has the colour as given at the centre, 70% of its alpha at 55% of the
            // radius, and full transparency at the rim.
            scope.drawCircle(
                brush = Brush.radialGradient(
                    0f to color,
                    0.55f to color.copy(alpha = color.alpha * 0.7f),
                    1f to color.copy(alpha = 0f),
                    center = Offset(cx, cy),
                    radius = radius,
                ),
                radius = radius,
                center = Offset(cx, cy),
            )
        }
    }
}
