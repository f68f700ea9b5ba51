/*
 * Tests ComputeMoonPhaseUseCase at three moments set one after another on a shared
 * FixedTimeProvider, checking the phase, the illumination and that day's moonrise and moonset.
 * Because each step reassigns clock.time, the order of the checks matters.
 */
package com.alvenix.helio.domain.usecases

import com.alvenix.helio.domain.models.Coordinates
import com.alvenix.helio.domain.models.MoonPhase
import com.alvenix.helio.util.moon.MoonPositionCalculator
import com.alvenix.helio.util.moon.MoonTimesCalculator
import java.time.ZoneId
import java.time.ZonedDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ComputeMoonPhaseUseCaseTest {
    private val berlin = ZoneId.of("Europe/Berlin")
    /**
     * At UTC+1, 18:54 Berlin time is the 17:54 UTC full-moon instant named below.
     */
    private val clock = FixedTimeProvider(ZonedDateTime.of(2024, 1, 25, 18, 54, 0, 0, berlin))
    private val useCase = ComputeMoonPhaseUseCase(clock, MoonPositionCalculator(), MoonTimesCalculator())

    @Test
    fun fullAndNewMoonWithRiseAndSet() {
        // Full moon 2024-01-25 17:54 UTC: fully lit, rising in the late afternoon in Berlin.
        val full = useCase(Coordinates(52.52, 13.405))
        assertEquals(MoonPhase.FULL_MOON, full.phase)
        assertEquals(100, full.illuminationPercent)
        assertEquals(25, full.moonrise!!.dayOfMonth)
        // A range of hours, rather than an exact minute, leaves slack in the computed rise time.
        assertTrue(full.moonrise!!.hour in 15..17)

        // On 2024-01-17 the moon sets in Berlin only after midnight: that day has a rise and no set.
        clock.time = ZonedDateTime.of(2024, 1, 17, 12, 0, 0, 0, berlin)
        val noSet = useCase(Coordinates(52.52, 13.405))
        assertEquals(17, noSet.moonrise!!.dayOfMonth)
        assertNull(noSet.moonset)

        // New moon 2024-01-11 11:57 UTC; without coordinates there is no rise or set.
        clock.time = ZonedDateTime.of(2024, 1, 11, 12, 57, 0, 0, berlin)
        // Null coordinates still give a phase and an illumination, but no rise or set.
        val new = useCase(null)
        assertEquals(MoonPhase.NEW_MOON, new.phase)
        assertEquals(0, new.illuminationPercent)
        assertNull(new.moonrise)
        assertNull(new.moonset)
    }
}
