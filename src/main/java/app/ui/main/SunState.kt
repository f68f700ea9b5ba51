/*
 * Holds sunrise, sunset and day length, each nullable; EMPTY sets all three to null.
 */
package app.ui.main

import java.time.Duration
import java.time.LocalTime

data class SunState(val sunriseTime: LocalTime?, val sunsetTime: LocalTime?, val dayLength: Duration?) {
    companion object {
        val EMPTY = SunState(null, null, null)
    }
}
