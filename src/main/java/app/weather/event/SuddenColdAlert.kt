/*
 * A cold-snap alert entry carrying its temperature drop, with its category fixed.
 */
package app.weather.event

import java.time.LocalDateTime

/** A cold snap has no end time; it is bucketed to its day. */
data class SuddenColdAlert(
    override val signature: AlertSignature,
    override val state: AlertStatus,
    override val eventStartTime: LocalDateTime,
    val tempDrop: Float,
) : ForecastEntry() {
    override val endTime: LocalDateTime? = null
    /**
     * Declared in the class body, so equals, hashCode and copy leave it out.
     */
    override val condition = AlertCategory.COLD_SNAP
}
