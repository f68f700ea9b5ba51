/*
 * Puts every clock read behind one type: local date-time, date, time, instant, epoch millis and
 * zone.
 */
package com.alvenix.helio.util.time

import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId

/** The clock the app reads; tests hand in a fixed one. */
interface TimeProvider {
    fun now(): LocalDateTime

    fun instant(): Instant

    fun zoneId(): ZoneId

    fun localDate(): LocalDate

    fun localTime(): LocalTime

    fun currentTimeMillis(): Long
}
