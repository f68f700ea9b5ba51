package com.alvenix.helio.util.moon

import com.alvenix.helio.domain.models.Coordinates
import com.alvenix.helio.util.sun.SunPositionCalculator
import java.time.ZoneId
import java.time.ZonedDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class MoonPositionCalculatorTest {
    private val berlin = Coordinates(52.52, 13.405)
    private val zone = ZoneId.of("Europe/Berlin")

    @Test
    fun fullMoonAtMidnightStandsHighInTheSouth() {
        val pos = MoonPositionCalculator().calculate(ZonedDateTime.of(2024, 1, 26, 0, 30, 0, 0, zone), berlin)
        assertTrue(pos.isAboveHorizon)
        assertEquals(0.5f, pos.xFraction, 0.1f)
        assertTrue(pos.altitudeDeg > 40f && pos.yFraction == pos.altitudeDeg / 90f)
        assertEquals(1f, pos.illumination, 0.01f)
    }

    @Test
    fun sunAtNoonAndAtNight() {
        val sun = SunPositionCalculator()
        val noon = sun.calculate(ZonedDateTime.of(2024, 6, 21, 13, 10, 0, 0, zone), berlin)
        assertTrue(noon.isAboveHorizon)
        assertEquals(0.5f, noon.xFraction, 0.05f)
        assertEquals(61f, noon.altitudeDeg, 1f)
        val night = sun.calculate(ZonedDateTime.of(2024, 6, 21, 1, 0, 0, 0, zone), berlin)
        assertFalse(night.isAboveHorizon)
        assertEquals(0f, night.yFraction)
    }

    @Test
    fun southernSkyRunsThroughNorth() {
        // In the southern hemisphere the path passes north: east 0, north 0.5, west 1.
        assertEquals(0f, SunPositionCalculator.xFraction(90.0, -33.9))
        assertEquals(0.5f, SunPositionCalculator.xFraction(0.0, -33.9))
        assertEquals(0.75f, SunPositionCalculator.xFraction(315.0, -33.9))
        assertEquals(1f, SunPositionCalculator.xFraction(270.0, -33.9))
    }
}
