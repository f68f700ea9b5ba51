/*
 * Converts between epoch milliseconds and LocalDateTime using the zone set on the device at the
 * moment of each call.
 */
package app.time

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

/** Epoch milliseconds to and from local date-times in the device time zone. */
object DateTimeUtils {
    fun fromEpochMillis(millis: Long): LocalDateTime =
        LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault())

    fun toEpochMillis(time: LocalDateTime): Long = time.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
}
