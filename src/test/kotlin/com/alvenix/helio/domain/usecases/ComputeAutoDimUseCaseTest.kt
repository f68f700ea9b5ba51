/*
 * Tests ComputeAutoDimUseCase, which turns screen-care prefs, an optional light reading, an
 * optional time value and the current epoch millis into an AutoDimState. In schedule mode, dimming
 * follows a daily time window. In sensor mode, it follows the light level.
 */
package com.alvenix.helio.domain.usecases

import com.alvenix.helio.domain.models.AutoDimMode
import com.alvenix.helio.domain.models.AutoDimState
import com.alvenix.helio.domain.models.ScreenCarePrefs
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import org.junit.Assert.assertEquals
import org.junit.Test

class ComputeAutoDimUseCaseTest {
    private val dim = ComputeAutoDimUseCase()
    private val schedule = ScreenCarePrefs.DEFAULT.copy(autoDimEnabled = true) // 22:00-07:00, 0.45

    /**
     * Epoch millis for h:m on one fixed day in the default zone.
     */
    private fun at(h: Int, m: Int) =
        LocalDate.of(2024, 3, 5).atTime(h, m).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

    @Test
    fun scheduleDimsAtNightOnly() {
        assertEquals(AutoDimState(true, 0.45f), dim(schedule, null, null, at(23, 30)))
        assertEquals(AutoDimState.INACTIVE, dim(schedule, null, null, at(12, 0)))
    }

    @Test
    fun scheduleWindowEdgesAndWrap() {
        // The window's start is inclusive and its end exclusive: 22:00 dims but 07:00 does not.
        assertEquals(AutoDimState(true, 0.45f), dim(schedule, null, null, at(22, 0)))
        assertEquals(AutoDimState.INACTIVE, dim(schedule, null, null, at(7, 0)))
        // A daytime window that does not wrap past midnight: noon is inside it and 23:00 is
        // outside.
        val day = schedule.copy(autoDimStartTime = LocalTime.of(9, 0), autoDimEndTime = LocalTime.of(17, 0))
        assertEquals(AutoDimState(true, 0.45f), dim(day, null, null, at(12, 0)))
        assertEquals(AutoDimState.INACTIVE, dim(day, null, null, at(23, 0)))
        // When the start equals the end the window is empty, so even 22:00 stays off.
        val empty = schedule.copy(autoDimEndTime = LocalTime.of(22, 0))
        assertEquals(AutoDimState.INACTIVE, dim(empty, null, null, at(22, 0)))
    }

    @Test
    fun disabledOrDismissedStaysOff() {
        assertEquals(AutoDimState.INACTIVE, dim(schedule.copy(autoDimEnabled = false), null, null, at(23, 30)))
        // A third argument later than now (23:31 against 23:30) keeps dimming off, while an
        // earlier one (23:29) does not.
        assertEquals(AutoDimState.INACTIVE, dim(schedule, null, at(23, 31), at(23, 30)))
        assertEquals(AutoDimState(true, 0.45f), dim(schedule, null, at(23, 29), at(23, 30)))
    }

    @Test
    fun sensorFadesBetweenFiveAndFiftyLux() {
        // Sensor mode ignores the schedule, so it can dim even at noon.
        val sensor = schedule.copy(autoDimMode = AutoDimMode.SENSOR, autoDimStrength = 0.9f)
        assertEquals(AutoDimState(true, 0.9f), dim(sensor, 2f, null, at(12, 0)))
        // 27.5 lux is halfway between 5 and 50, so the strength is half of 0.9, which is 0.45. At
        // 5 lux or below the full strength applies, above 50 lux dimming is off, and with no
        // reading it is off.
        assertEquals(AutoDimState(true, 0.45f), dim(sensor, 27.5f, null, at(12, 0)))
        assertEquals(AutoDimState.INACTIVE, dim(sensor, 60f, null, at(12, 0)))
        assertEquals(AutoDimState.INACTIVE, dim(sensor, null, null, at(12, 0)))
    }
}
