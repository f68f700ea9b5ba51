/*
 * Value type for the forecast chip's daily schedule; the default hide time, 12:00, falls earlier
 * in the day than the default appear time, 18:00.
 */
package com.alvenix.helio.domain.models

import java.time.LocalTime

/** Forecast-chip settings: on/off and the daily times the chip appears and hides. */
data class AlertSettings(
    val enabled: Boolean = true,
    val appearTime: LocalTime = DEFAULT_APPEAR_TIME,
    val hideTime: LocalTime = DEFAULT_HIDE_TIME,
) {
    companion object {
        val DEFAULT_APPEAR_TIME: LocalTime = LocalTime.of(18, 0)
        val DEFAULT_HIDE_TIME: LocalTime = LocalTime.of(12, 0)

        /**
         * Builds a LocalTime, not text; LocalTime.of throws DateTimeException for an hour outside
         * 0–23 or a minute outside 0–59.
         */
        fun formatTime(hour: Int, minute: Int): LocalTime = LocalTime.of(hour, minute)
    }
}
