/*
 * directions is entries, so index 0 is N and index 7 is NW.
 */
package app.forecast.chip

/** Eight compass sectors, clockwise from north. */
enum class CompassDirection {
    N, NE, E, SE, S, SW, W, NW;

    companion object {
        val directions = entries
    }
}
