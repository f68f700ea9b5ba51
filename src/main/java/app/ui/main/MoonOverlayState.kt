/*
 * Immutable holder for a moon overlay's visibility, x and y fractions, illumination, phase and
 * rotation angles, and a list of trajectory points.
 */
package app.ui.main

import trajectory.TrajectoryPoint

data class MoonOverlayState(
    val visible: Boolean,
    val xFraction: Float,
    val yFraction: Float,
    val illumination: Float,
    val phaseDeg: Float,
    val rotationDeg: Float,
    val trajectory: List<TrajectoryPoint>,
) {
    companion object {
        /**
         * Starting value: hidden, x at 0.5, every other number 0 and no trajectory points.
         */
        val DEFAULT =
            MoonOverlayState(
                visible = false,
                xFraction = 0.5f,
                yFraction = 0f,
                illumination = 0f,
                phaseDeg = 0f,
                rotationDeg = 0f,
                trajectory = listOf(),
            )
    }
}
