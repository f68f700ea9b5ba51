/*
 * Turns a ForecastEntry into display strings built from Android string and plural resources.
 * alertText picks a message by alert subtype and intensity, fills in rounded numbers, and adds a
 * prefix for medium-confidence rain and snow. alertTimeLabel describes when the alert applies,
 * relative to a caller-supplied now. Both functions only read their inputs and the shared HH:mm
 * formatter.
 */
package app.alerts

import android.content.Context
import app.weather.event.AlertPriority
import app.weather.event.AlertStatus
import app.weather.event.ForecastEntry
import app.weather.event.Frost
import app.weather.event.Heat
import app.weather.event.Intensity
import app.weather.event.Rain
import app.weather.event.Snow
import app.weather.event.Storm
import app.weather.event.SuddenColdAlert
import app.weather.event.WindAlert
import com.alvenix.helio.R
import java.time.Duration
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlin.math.roundToInt

/**
 * Shared 24-hour, zero-padded pattern, so 9:05 pm becomes 21:05; in this file it formats predicted
 * start times.
 */
private val timeFormatter = DateTimeFormatter.ofPattern("HH:mm")

fun alertText(
    context: Context,
    alert: ForecastEntry,
): String {
    // This when is used as a value and has no else branch, so it must name every ForecastEntry
    // subtype, and a new subtype needs a branch here. Numeric arguments go through roundToInt, so
    // a gust of 12.5 becomes 13.
    val base = when (alert) {
        is Rain -> context.getString(
            when (alert.intensity) {
                Intensity.LIGHT -> R.string.alert_rain_light
                Intensity.NORMAL -> R.string.alert_rain_normal
                Intensity.HEAVY -> R.string.alert_rain_heavy
                Intensity.SHOWER -> R.string.alert_rain_shower
            }
        )

        is Snow -> {
            // The mixed cases are tested first, so a mixed alert never reaches the plain branches;
            // the final else covers plain SHOWER.
            val isMixed = alert.mixed
            val intensity = alert.intensity
            context.getString(
                when {
                    isMixed && intensity == Intensity.LIGHT -> R.string.alert_snow_light_mixed
                    isMixed && intensity == Intensity.NORMAL -> R.string.alert_snow_normal_mixed
                    isMixed && intensity == Intensity.HEAVY -> R.string.alert_snow_heavy_mixed
                    isMixed && intensity == Intensity.SHOWER -> R.string.alert_snow_shower_mixed
                    intensity == Intensity.LIGHT -> R.string.alert_snow_light
                    intensity == Intensity.NORMAL -> R.string.alert_snow_normal
                    intensity == Intensity.HEAVY -> R.string.alert_snow_heavy
                    else -> R.string.alert_snow_shower
                },
            )
        }
        is Storm -> context.getString(R.string.alert_storm)
        is WindAlert -> context.getString(
            R.string.alert_wind,
            alert.gustSpeed.roundToInt(),
        )
        is Frost -> context.getString(R.string.alert_frost)
        is SuddenColdAlert -> context.getString(
            R.string.alert_cold_snap,
            alert.tempDrop.roundToInt(),
        )
        is Heat -> context.getString(
            R.string.alert_heat,
            alert.maxExpectedTemp.roundToInt(),
        )
    }

    // Only Rain and Snow carry a confidence, so only their text can gain the medium prefix; every
    // other subtype returns its base text unchanged.
    return when (alert) {
        is Rain -> withConfidencePrefix(context, base, alert.confidence)
        is Snow -> withConfidencePrefix(context, base, alert.confidence)
        else -> base
    }
}

// Wraps the alert [text] in the medium-confidence prefix (first character lowercased)
// when [confidence] is [AlertPriority.MEDIUM]; returns [text] unchanged for HIGH.
private fun withConfidencePrefix(
    context: Context,
    text: String,
    confidence: AlertPriority,
): String = when (confidence) {
    AlertPriority.HIGH -> text
    AlertPriority.MEDIUM -> {
        context.getString(
            R.string.alert_confidence_medium_prefix,
            text.replaceFirstChar { it.lowercase() },
        )
    }
}

// Returns a time label for [alert] relative to [now]: the predicted time (today or
// tomorrow), the minutes until an imminent start, the remaining time of an active alert
// (rounded to 10 minutes or whole hours), or an empty string for the remaining states.
fun alertTimeLabel(
    context: Context,
    alert: ForecastEntry,
    now: LocalDateTime,
): String {
    return when (alert.state) {
        AlertStatus.PREDICTED -> {
            val timeText = alert.eventStartTime.toLocalTime().format(timeFormatter)
            // Only the calendar dates are compared, so a start at 00:30 on the next day is not
            // counted as today, even when it is an hour away.
            if (alert.eventStartTime.toLocalDate() == now.toLocalDate()) {
                context.getString(R.string.alert_time_predicted_today, timeText)
            } else {
                context.getString(R.string.alert_time_predicted_tomorrow, timeText)
            }
        }
        AlertStatus.IMMINENT -> {
            // toMinutes truncates, so 90 seconds gives 1 and 40 seconds gives 0; zero, or a start
            // that has already passed, shows the now text.
            val minutesUntil = Duration.between(now, alert.eventStartTime).toMinutes()
            if (minutesUntil <= 0) {
                context.getString(R.string.alert_time_now)
            } else {
                context.getString(R.string.alert_time_imminent, minutesUntil.toInt())
            }
        }
        AlertStatus.EXPIRED -> ""
        AlertStatus.ONGOING -> {
            // When there is no end time, the whole function returns the now text early.
            val end = alert.endTime ?: return context.getString(R.string.alert_time_now)
            val minutesLeft = Duration.between(now, end).toMinutes()
            when {
                // This also catches negative values once the end time has passed.
                minutesLeft < 5 -> context.getString(R.string.alert_time_ending_soon)
                minutesLeft < 60 -> {
                    // Adding 5 before the integer division rounds to the nearest ten, so 14 gives
                    // 10, 15 gives 20 and 54 gives 50; 55 to 59 would give 60 and are clamped to
                    // 50.
                    val rounded = ((minutesLeft + 5) / 10 * 10).coerceIn(10, 50).toInt()
                    context.resources.getQuantityString(
                        R.plurals.alert_time_ongoing_minutes,
                        rounded,
                        rounded,
                    )
                }
                else -> {
                    // Rounds up to whole hours, so 60 gives 1, 61 gives 2 and 125 gives 3.
                    val hours = ((minutesLeft + 59) / 60).toInt()
                    context.resources.getQuantityString(
                        R.plurals.alert_time_ongoing_hours,
                        hours,
                        hours,
                    )
                }
            }
        }
        else -> ""
    }
}
