/*
 * Checks WeatherColors.colorForRisk against four wind and gust pairs, one for each band.
 */
package app.ui.main

import org.junit.Assert.assertEquals
import org.junit.Test

/** The wind chip's colour: both the wind and the gusts must stay under a band's limits. */
class WeatherColorsTest {
    @Test
    fun windAndGustsPickTheBand() {
        assertEquals(WeatherColors.colorSafe, WeatherColors.colorForRisk(null, 3f))
        assertEquals(WeatherColors.colorModerate, WeatherColors.colorForRisk(10f, 3f))
        // A lower first value than in the moderate case still gives high, so the second value can
        // set the band on its own.
        assertEquals(WeatherColors.colorHigh, WeatherColors.colorForRisk(5f, 7f))
        assertEquals(WeatherColors.colorSevere, WeatherColors.colorForRisk(20f, 5f))
    }
}
