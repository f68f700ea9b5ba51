/*
 * Names an alert episode by its category and bucketed start time, and turns it into a string key
 * and back so it can be stored and matched between runs.
 */
package app.weather.event

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/** Identity of one alert episode: its category and the bucket of its start time. */
data class AlertSignature(
    val category: AlertCategory,
    val eventTimeBucket: LocalDateTime,
) {
    /** Stored form, "CATEGORY|timestamp"; [parse] reads it back. */
    fun toKey(): String = "${category.name}|${eventTimeBucket.format(formatter)}"

    companion object {
        /**
         * Both toKey and parse use this formatter, so a key written by toKey reads back to an
         * equal signature.
         */
        val formatter: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME

        // Parses "CATEGORY|timestamp"; returns null when either part is invalid.
        @JvmStatic
        fun parse(raw: String): AlertSignature? {
            // The limit of 2 keeps any further '|' inside the timestamp part.
            val parts = raw.split("|", limit = 2)
            // A string with no '|' gives a single part and falls through to null.
            if (parts.size == 2) {
                // valueOf is case-sensitive and throws on an unknown name. That case is turned
                // into null here.
                val category = runCatching { AlertCategory.valueOf(parts[0]) }.getOrNull()
                if (category != null) {
                    // A timestamp not in the ISO local date-time form throws; runCatching turns
                    // that into null as well.
                    val time = runCatching {
                        LocalDateTime.parse(parts[1], AlertSignature.formatter)
                    }.getOrNull()
                    if (time != null) {
                        return AlertSignature(category, time)
                    }
                }
            }
            // Every failed step ends here, so parse never throws on bad input.
            return null
        }
    }
}
