/*
 * Rain alert record: identity, status, time window, intensity and a confidence typed as
 * AlertPriority.
 */
package app.weather.event

import java.time.LocalDateTime

data class Rain(
    override val signature: AlertSignature,
    override val state: AlertStatus,
    override val eventStartTime: LocalDateTime,
    override val endTime: LocalDateTime,
    val intensity: Intensity,
    val confidence: AlertPriority
): ForecastEntry() {
    /**
     * Constant for every Rain and outside data-class equality.
     */
    override val condition = AlertCategory.RAIN
}
