/*
 * Sealed base of the alert entries, so a when over them needs no else branch.
 */
package app.weather.event

import java.time.LocalDateTime

/**
 * Shared read surface for forecast entries; the comparators order them by update time, condition
 * and rank.
 */
sealed class ForecastEntry {
    abstract val condition: AlertCategory

    /**
     * Null where an entry has no end, as for cold snaps.
     */
    abstract val endTime: LocalDateTime?

    abstract val eventStartTime: LocalDateTime

    abstract val signature: AlertSignature

    abstract val state: AlertStatus
}
