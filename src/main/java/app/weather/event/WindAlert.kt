/*
 * A wind alert entry with a required end and its gust speed.
 */
package app.weather.event

import java.time.LocalDateTime

data class WindAlert(
    override val signature: AlertSignature,
    override val state: AlertStatus,
    override val eventStartTime: LocalDateTime,
    override val endTime: LocalDateTime,
    val gustSpeed: Float,
) : ForecastEntry() {
    /**
     * Body property, so equality ignores it.
     */
    override val condition = AlertCategory.WIND
}
