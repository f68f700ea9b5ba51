/*
 * A TimeProvider that derives every reading from the mutable `time` field. Tests move the clock by
 * reassigning that field, and all methods then agree on one instant and zone.
 */
package com.alvenix.helio.domain.usecases

import com.alvenix.helio.util.time.TimeProvider
import java.time.ZonedDateTime

/** The clock the tests set. */
class FixedTimeProvider(var time: ZonedDateTime) : TimeProvider {
    override fun now() = time.toLocalDateTime()
    override fun instant() = time.toInstant()
    override fun zoneId() = time.zone
    override fun localDate() = time.toLocalDate()
    override fun localTime() = time.toLocalTime()
    override fun currentTimeMillis() = time.toInstant().toEpochMilli()
}
