/*
 * Turns hourly forecast items into precipitation events for one precipitation type, and picks the
 * best strong-wind period. buildWindows sorts the hours and runs a three-state scan over
 * ChipColor. The scan opens a run on a matching hour, bridges short dry gaps and passes each
 * closed run to emitWindow. emitWindow derives the intensity, peak hour and mixed and thunder
 * flags of a PrecipEvent. recordBestCandidate takes one run plus the best period so far and
 * returns the winner, ranking by durationHours first.
 */
package app.forecast.chip

import app.weather.event.AlertEvaluator.matches
import app.weather.event.AlertEvaluator.precipitationAmount
import app.weather.event.PrecipIntensityThresholds
import app.weather.event.PrecipitationType
import com.alvenix.helio.domain.models.HourlyForecastItem

/**
 * Helpers for building precipitation events from hourly forecast data and for
 * picking the best strong-wind period.
 */
object ForecastWindowBuilder {

    /**
     * WMO codes that indicate thunderstorms.
     */
    val thunderCodes: Set<Int?> = setOf(95, 96, 99)

    /**
     * FSM: walks the hour list (sorted by time) and segments contiguous runs of
     * threshold-crossing hours, tolerating gaps of fewer than [maxGap] dry hours.
     */
    fun buildWindows(
        sortedWindow: List<HourlyForecastItem>,
        precipType: PrecipitationType,
        intensityThresholds: PrecipIntensityThresholds,
        minPrecip: Float,
        maxGap: Int,
    ): List<PrecipEvent> {
        if (sortedWindow.isEmpty()) return emptyList()
        // The list is sorted again here, and all indices below refer to this new list, so
        // emitWindow must receive it rather than sortedWindow.
        val window = sortedWindow
            .sortedBy { it.time }

        val finalEvents = ArrayList<PrecipEvent>()
        var state = ChipColor.OUTSIDE
        // startIdx and endIdx stay -1 while no run is open. endIdx only ever points at a matching
        // hour, so trailing dry hours never lengthen an event.
        var startIdx = -1
        var endIdx = -1
        var gapCounter = 0

        for ((i, hour) in window.withIndex()) {
            val threshold = hour.matches(precipType, minPrecip)
            when (state) {
                ChipColor.OUTSIDE -> {
                    if (threshold) {
                        state = ChipColor.IN_RUN
                        startIdx = i
                        endIdx = i
                    }
                }
                ChipColor.IN_RUN -> {
                    if (threshold) {
                        endIdx = i
                    } else {
                        state = ChipColor.IN_GAP
                        // Entering a gap counts the first dry hour as 1 without comparing it to
                        // maxGap; only later dry hours are checked.
                        gapCounter = 1
                    }
                }
                ChipColor.IN_GAP -> {
                    if (threshold) {
                        state = ChipColor.IN_RUN
                        endIdx = i
                        gapCounter = 0
                    } else {
                        // With maxGap 3, hours 0 and 1 are wet, 2 and 3 are dry, 4 is wet and 5 to
                        // 7 are dry. The gap at 2 and 3 only reaches 2, so it is bridged. Hour 7
                        // reaches 3 and emits one event spanning hours 0 to 4.
                        gapCounter++
                        if (gapCounter >= maxGap) {
                            emitWindow(
                                startIdx, endIdx, window, intensityThresholds,
                                precipType, finalEvents, minPrecip,
                            )
                            state = ChipColor.OUTSIDE
                            startIdx = -1; endIdx = -1; gapCounter = 0
                        }
                    }
                }
            }
        }
        // A run still open when the list ends, in IN_RUN or IN_GAP, is emitted up to its last
        // matching hour.
        if (state != ChipColor.OUTSIDE)
            emitWindow(
                startIdx, endIdx, window, intensityThresholds,
                precipType, finalEvents, minPrecip,
            )
        return finalEvents
    }

    private fun emitWindow(
        startIdx: Int,
        endIdx: Int,
        window: List<HourlyForecastItem>,
        intensityThresholds: PrecipIntensityThresholds,
        type: PrecipitationType,
        events: ArrayList<PrecipEvent>,
        minPrecip: Float,
    ) {
        if (startIdx < 0 || endIdx < 0) return
        // This inclusive slice keeps the bridged dry hours, which also count toward the flags
        // below.
        val sub = window.subList(startIdx, endIdx + 1)

        val maxIntensity = sub.maxOf { it.precipitationAmount(type) }
        val intensity = intensityThresholds.classify(maxIntensity)

        // Only snow events can be mixed. Some hour must have both rain and snowfall at or above
        // minPrecip, with null read as 0.
        val isMixed = type == PrecipitationType.SNOW && sub.any { hour ->
            (hour.rain ?: 0f) >= minPrecip && (hour.snowfall ?: 0f) >= minPrecip
        }

        val isThunderstorm = sub.any { it.weatherCode in thunderCodes }

        val peak = sub.maxByOrNull { it.precipitationAmount(type) }
        val peakTime = peak?.time?.toLocalTime()

        // The end time is exclusive: a last wet hour at 14:00 gives 15:00.
        events.add(
            element = PrecipEvent(
                kind = type,
                intensity = intensity,
                startDateTime = sub.first().time,
                endDateTime = window[endIdx].time.plusHours(1),
                peakTime = peakTime,
                isMixed = isMixed,
                isThunder = isThunderstorm,
            ),
        )
    }

    /**
     * Builds a strong-wind period from the hours [runStartIdx]..[runEndIdx] of [window]
     * and returns it instead of [bestCandidate] if it is longer than the current best, or equally
     * long with a higher max gust.
     */
    fun recordBestCandidate(
        window: List<HourlyForecastItem>,
        bestCandidate: StrongWindPeriod?,
        runStartIdx: Int,
        runEndIdx: Int
    ): StrongWindPeriod? {
        val sub = window.subList(runStartIdx, runEndIdx + 1)
        val startTime = sub.first().time.toLocalTime()
        val endTime = sub.last().time.plusHours(1).toLocalTime()
        // Null gusts count as 0.
        val maxGust = sub.maxOf { it.windGusts ?: 0f }

        val candidate = StrongWindPeriod(startTime, endTime, maxGust)
        val currentBest = bestCandidate
        // A longer period wins, and at equal length the higher gust wins. An exact tie keeps the
        // current best.
        if (currentBest == null
            || durationHours(candidate) > durationHours(currentBest)
            || (durationHours(candidate) == durationHours(currentBest) && maxGust > currentBest.maxGust)
        ) {
            return candidate
        }
        return currentBest
    }

    // Hours between start and end, wrapping past midnight.
    fun durationHours(period: StrongWindPeriod): Int {
        val sh = period.startTime.hour
        val eh = period.endTime.hour
        // Only the hour fields are used. For example, 22:00 to 02:00 gives 24 - 22 + 2 = 4, and
        // equal hours give 0.
        return (if (eh >= sh) eh - sh else 24 - sh + eh)
    }
}

/** State of the run scan in [ForecastWindowBuilder.buildWindows]. */
private enum class ChipColor { OUTSIDE, IN_RUN, IN_GAP }
