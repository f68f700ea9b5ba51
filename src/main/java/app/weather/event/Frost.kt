/*
 * Frost alert record: identity, status, start and end times, and lowest expected temperature.
 */
package app.weather.event

import java.time.LocalDateTime

data class Frost(
    override val signature: AlertSignature,
    override val state: AlertStatus,
    override val eventStartTime: LocalDateTime,
    override val endTime: LocalDateTime,
    val minExpectedTemp: Float
): ForecastEntry() {
    /**
     * Declared in the body, so data-class equals, copy and toString ignore it.
     */
    override val condition = AlertCategory.FROST
}
