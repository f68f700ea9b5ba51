/*
 * Immutable holder for a sun overlay's visibility, x and y fractions, altitude in degrees and a
 * list of trajectory points.
 */
package app.ui.main

import trajectory.TrajectoryPoint

data class SunOverlayState(
    val visible: Boolean,
    val xFraction: Float,
    val yFraction: Float,
    val altitudeDeg: Float,
    val trajectory: List<TrajectoryPoint>,
) {
    companion object {
        /**
         * Starting value: hidden, x at 0.5, y at 0, altitude at -90 and no points.
         */
        val DEFAULT =
            SunOverlayState(
                visible = false,
                xFraction = 0.5f,
                yFraction = 0f,
                altitudeDeg = -90f,
                trajectory = listOf(),
            )
    }
}
