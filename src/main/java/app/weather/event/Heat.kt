/*
 * Heat alert record: identity, status, start and end times, and highest expected temperature.
 */
package app.weather.event

import java.time.LocalDateTime

data class Heat(
    override val signature: AlertSignature,
    override val state: AlertStatus,
    override val eventStartTime: LocalDateTime,
    override val endTime: LocalDateTime,
    val maxExpectedTemp: Float
): ForecastEntry() {
    /**
     * Fixed per class; being a body property, it stays out of equality.
     */
    override val condition = AlertCategory.HEAT
}
