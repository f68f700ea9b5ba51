/*
 * Snow alert record with the same fields as Rain plus a Boolean mixed flag.
 */
package app.weather.event

import java.time.LocalDateTime

data class Snow(

    override val signature: AlertSignature,
    override val state: AlertStatus,

    override val eventStartTime: LocalDateTime,
    override val endTime: LocalDateTime,

    val intensity: Intensity,

    val confidence: AlertPriority,
    val mixed: Boolean

): ForecastEntry() {
    /**
     * Always SNOW; as a body property, copy cannot change it.
     */
    override val condition = AlertCategory.SNOW
}
