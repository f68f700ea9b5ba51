/*
 * Reads the real system clock and default zone; every call reads the clock afresh, so separate
 * calls such as localDate then localTime may straddle midnight.
 */
package com.alvenix.helio.util.time

import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import javax.inject.Inject

/** The device clock in the device time zone. */
class SystemTimeProvider @Inject constructor() : TimeProvider {
    override fun now(): LocalDateTime = LocalDateTime.now()

    override fun instant(): Instant = Instant.now()

    override fun zoneId(): ZoneId = ZoneId.systemDefault()

    override fun localDate(): LocalDate = LocalDate.now()

    override fun localTime(): LocalTime = LocalTime.now()

    override fun currentTimeMillis(): Long = System.currentTimeMillis()
}
