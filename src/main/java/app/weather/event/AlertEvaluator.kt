/*
 * Turns an hourly forecast, an optional 15-minute nowcast and a current-weather snapshot into a
 * rain or snow alert, or into a window alert for any hourly predicate. evaluate takes its start
 * time from fresh minutely data first and falls back to hourly items. It extends that start across
 * consecutive matching hours to find an end, then derives intensity from the peak amount. Priority
 * comes from recent current precipitation, imminent minutely precipitation or forecast
 * probability. The extension functions at the bottom define what counts as rain or snow for both
 * paths, and the object holds no mutable state.
 */
package app.weather.event

import com.alvenix.helio.domain.models.HourlyForecastItem
import java.time.Duration

/** Condition-specific rules that turn forecast data into a trigger candidate. */
internal object AlertEvaluator {

    /**
     * Higher intensity ordinals rank higher, and any candidate that is neither Rain nor Snow ranks
     * 0.
     */
    fun rankOf(candidate: ForecastEntry): Int = when (candidate) {
        is Rain -> candidate.intensity.ordinal
        is Snow -> candidate.intensity.ordinal
        else -> 0
    }

    fun evaluate(
        type: PrecipitationType,
        context: EvaluationContext,
    ): DetectionResult {
        val thresholds = context.thresholds
        // nowcastEnd limits where a start may be found, while spanEnd limits how far hourly items
        // are kept for extending the run.
        val nowcastEnd = context.now.plusMinutes(thresholds.rainNowcastWindowMinutes)
        val spanEnd = context.now.plusHours(thresholds.spanForecastHours.toLong())
        val minimumAmount = when (type) {
            PrecipitationType.RAIN -> thresholds.rainTriggerMinMmPerHour
            PrecipitationType.SNOW -> thresholds.snowTriggerMinMmPerHour
        }
        val minutely = context.minutely15
        // Staleness only gates the start search and the imminent check. A run that was updated 40
        // minutes ago, with a limit of 30, is skipped there but is still used for the end fallback
        // and the amount.
        val minutelyFresh = minutely != null && Duration.between(
            minutely.updatedAt,
            context.now,
        ).toMinutes() <= thresholds.minutely15StalenessMinutes
        val minutelyStartTime = if (minutelyFresh) {
            // Entries must be strictly after now and no later than nowcastEnd.
            minutely.entries.firstOrNull { entry ->
                entry.time.isAfter(context.now) &&
                    !entry.time.isAfter(nowcastEnd) &&
                    entry.matchesTrigger(type, minimumAmount)
            }?.time
        } else {
            null
        }
        // Items are kept from the top of the current hour (14:00 when now is 14:37) through
        // spanEnd, and sorted so that the index walks below move forward in time.
        val hourlyItems = context.hourlyForecast?.items
            .orEmpty()
            .filter { item ->
                !item.time.isBefore(context.now.withMinute(0).withSecond(0).withNano(0)) &&
                    !item.time.isAfter(spanEnd)
            }
            .sortedBy { it.time }
        // The time must be after now minus one hour, so the current hour's bucket (14:00 at 14:37)
        // can qualify. The result is -1 when no hour matches.
        val hourlyCandidate = hourlyItems.indexOfFirst { item ->
            item.time.isAfter(context.now.minusHours(1)) &&
                !item.time.isAfter(nowcastEnd) &&
                item.matches(type, minimumAmount)
        }
        // A minutely start wins over an hourly one, and with neither there is no alert.
        val startTime = minutelyStartTime ?: hourlyItems.getOrNull(hourlyCandidate)?.time
            ?: return DefaultOrdering.NONE
        // A minutely start at 15:15 maps to the 15:00 bucket. If no bucket contains it, the result
        // stays -1, because the elvis only applies when there is no minutely start.
        val startIndex = minutelyStartTime?.let { start ->
            hourlyItems.indexOfFirst { start >= it.time && start < it.time.plusHours(1) }
        } ?: hourlyCandidate
        // Recent current precipitation with a matching current hour suppresses an alert starting by the next hour.
        val current = context.currentWeather
        // Suppression only applies to starts in the future.
        if (startTime.isAfter(context.now) && current != null &&
            (current.precipitation ?: 0f) > 0f &&
            Duration.between(current.time, context.now).toMinutes() <=
            thresholds.confidenceCurrentLookbackMinutes
        ) {
            val currentHour = context.now.withMinute(0).withSecond(0).withNano(0)
            val currentItem = hourlyItems.firstOrNull { it.time == currentHour }
            // Precipitation already matching in the current hour, with the start bucket no later
            // than the next hour, is treated as ongoing rather than new.
            if (currentItem != null &&
                currentItem.matches(type, minimumAmount) &&
                startIndex >= 0 &&
                !hourlyItems[startIndex].time.isAfter(currentHour.plusHours(1))
            ) {
                return DefaultOrdering.NONE
            }
        }
        // The run stops at the first non-matching hour, so a dry gap ends it even when later hours
        // match again.
        val matchingHours = if (startIndex >= 0) {
            var endIndex = startIndex
            while (endIndex < hourlyItems.size && hourlyItems[endIndex].matches(type, minimumAmount)) {
                endIndex += 1
            }
            hourlyItems.subList(startIndex, endIndex)
        } else {
            emptyList()
        }
        // With 15:00 and 16:00 matching and 17:00 dry, the end is 17:00. Without hourly matches,
        // the end falls back to minutely data, or to start plus one hour, and is never earlier
        // than start plus 15 minutes.
        val endTime = if (matchingHours.isNotEmpty()) {
            matchingHours.last().time.plusHours(1)
        } else {
            (
                // The minutely run from the start lasts until its first dry entry.
                minutely?.entries
                    ?.filter { !it.time.isBefore(startTime) }
                    ?.sortedBy { it.time }
                    ?.takeWhile { it.matchesTrigger(type, minimumAmount) }
                    ?.lastOrNull()
                    ?.time
                    ?.plusMinutes(15)
                    ?: startTime.plusHours(1)
                ).coerceAtLeast(startTime.plusMinutes(15))
        }
        // The amount is the peak across matching hours. Otherwise it is the largest future
        // matching minutely amount, and 0 when there is none.
        val amount = when {
            matchingHours.isNotEmpty() -> matchingHours.maxOf { it.precipitationAmount(type) }
            minutely != null -> minutely.entries
                .filter { it.time.isAfter(context.now) && it.matchesTrigger(type, minimumAmount) }
                .maxOfOrNull { it.triggerAmount(type) } ?: 0f
            else -> 0f
        }
        // Each type classifies its amount against its own intensity scale from the thresholds.
        val intensity = when (type) {
            PrecipitationType.RAIN -> thresholds.rainIntensity
            PrecipitationType.SNOW -> thresholds.snowIntensity
        }.classify(amount)
        // Only snow can be mixed, which needs an hour where both rain and snowfall reach the
        // minimum.
        val mixed = type == PrecipitationType.SNOW && matchingHours.any {
            (it.rain ?: 0f) >= minimumAmount && (it.snowfall ?: 0f) >= minimumAmount
        }
        // A missing probability counts as -1, so it cannot reach a non-negative threshold.
        val highestProbability = matchingHours.maxOfOrNull { it.precipitationProbability ?: -1 } ?: -1
        val currentWeather = context.currentWeather
        val currentIsRecent = currentWeather != null &&
            (currentWeather.precipitation ?: 0f) > 0f &&
            Duration.between(currentWeather.time, context.now).toMinutes() <=
            thresholds.confidenceCurrentLookbackMinutes
        // Only fresh minutely entries within the next 15 minutes count as imminent.
        val imminentMinutely = minutelyFresh && minutely.entries.any {
            it.time.isAfter(context.now) &&
                !it.time.isAfter(context.now.plusMinutes(15)) &&
                it.matchesTrigger(type, minimumAmount)
        }
        val priority = if (
            currentIsRecent ||
            imminentMinutely ||
            highestProbability >= thresholds.confidenceProbabilityThreshold
        ) AlertPriority.HIGH else AlertPriority.MEDIUM

        return TriggeredAlert(
            eventStartTime = startTime,
            eventEndTime = endTime,
            intensity = intensity,
            priority = priority,
            mixed = mixed,
            extra = null,
        )
    }

    /**
     * The window holds only items strictly after now, so the current hour's bucket is excluded,
     * unlike in evaluate. Only the first contiguous run of matches is reported, and extra is
     * whatever the amount callback returns for that run, or null when no callback is given.
     */
    fun evaluateWindow(
        context: EvaluationContext,
        hours: Long,
        matches: (HourlyForecastItem) -> Boolean,
        amount: ((List<HourlyForecastItem>) -> Float?)? = null,
    ): DetectionResult {
        val end = context.now.plusHours(hours)
        val window = context.hourlyForecast?.items.orEmpty()
            .filter { it.time.isAfter(context.now) && !it.time.isAfter(end) }
            .sortedBy { it.time }
        val start = window.indexOfFirst(matches)
        if (start < 0) return DefaultOrdering.NONE
        var last = start
        while (last < window.size && matches(window[last])) last += 1
        val matching = window.subList(start, last)
        return TriggeredAlert(
            eventStartTime = matching.first().time,
            eventEndTime = matching.last().time.plusHours(1),
            intensity = null,
            priority = null,
            mixed = false,
            extra = amount?.invoke(matching),
        )
    }

    /**
     * When rain and snowfall are both absent, total precipitation decides. Otherwise rain needs at
     * least the minimum with zero snowfall, so rain 0.5 with snowfall 0.1 does not count as rain.
     */
    fun Minutely15Entry.matchesTrigger(type: PrecipitationType, minimum: Float): Boolean = when (type) {
        PrecipitationType.RAIN -> {
            if (rain == null && snowfall == null) precipitation >= minimum
            else (rain ?: 0f) >= minimum && (snowfall ?: 0f) == 0f
        }
        PrecipitationType.SNOW -> (snowfall ?: 0f) >= minimum
    }

    /**
     * Rain falls back to total precipitation, while snow without a snowfall value counts as 0.
     */
    fun Minutely15Entry.triggerAmount(type: PrecipitationType): Float = when (type) {
        PrecipitationType.RAIN -> rain ?: precipitation
        PrecipitationType.SNOW -> snowfall ?: 0f
    }

    /**
     * Any snowfall disqualifies an hour as rain, so mixed hours can only match as snow.
     */
    fun HourlyForecastItem.matches(type: PrecipitationType, minimum: Float): Boolean = when (type) {
        PrecipitationType.RAIN -> precipitationAmount(type) >= minimum && (snowfall ?: 0f) == 0f
        PrecipitationType.SNOW -> (snowfall ?: 0f) >= minimum
    }

    fun HourlyForecastItem.precipitationAmount(type: PrecipitationType): Float = when (type) {
        PrecipitationType.RAIN -> rain ?: precipitation ?: 0f
        PrecipitationType.SNOW -> snowfall ?: 0f
    }

    val THUNDERSTORM_CODES = setOf(95, 96, 99)
}
