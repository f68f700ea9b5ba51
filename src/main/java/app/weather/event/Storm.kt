/*
 * Storm alert record holding only identity, status and start and end times.
 */
package app.weather.event

import java.time.LocalDateTime

data class Storm(
    override val signature: AlertSignature,
    override val state: AlertStatus,
    override val eventStartTime: LocalDateTime,
    override val endTime: LocalDateTime
): ForecastEntry() {
    /**
     * Always STORM, whatever the constructor values.
     */
    override val condition = AlertCategory.STORM
}
