/*
 * One precipitation event: kind, intensity, start and end date-times, a nullable peak time, and
 * mixed and thunder flags.
 */
package app.forecast.chip

import app.weather.event.Intensity
import app.weather.event.PrecipitationType
import java.time.LocalDateTime
import java.time.LocalTime

data class PrecipEvent(
    val kind: PrecipitationType,
    val intensity: Intensity,
    val startDateTime: LocalDateTime,
    val endDateTime: LocalDateTime,
    val peakTime: LocalTime?,
    val isMixed: Boolean,
    val isThunder: Boolean,
)
