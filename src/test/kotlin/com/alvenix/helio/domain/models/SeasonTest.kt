/*
 * Checks that Season.fromMonth depends on the hemisphere: month 1 is winter at latitude 52.5,
 * while month 12 is summer at -33.9.
 */
package com.alvenix.helio.domain.models

import org.junit.Assert.assertEquals
import org.junit.Test

class SeasonTest {

    @Test
    fun seasonFollowsMonthAndHemisphere() {
        assertEquals(Season.WINTER, Season.fromMonth(1, 52.5))
        assertEquals(Season.SUMMER, Season.fromMonth(7, 52.5))
        assertEquals(Season.SUMMER, Season.fromMonth(12, -33.9))
        assertEquals(Season.WINTER, Season.fromMonth(6, -33.9))
    }
}
