/*
 * Turns weather inputs, stored state and preferences into the alerts to show and the updated
 * per-category episode map. For each enabled category, in enum order, it detects at most one
 * event. Frost and cold snap are scanned inline here; the other categories use AlertEvaluator.
 * Each detection then continues or restarts that category's episode, gets a status from its start
 * and end times, and becomes a typed ForecastEntry unless it has expired. After the loop, entries
 * are dropped if they match an unexpired dismissal or their time has passed, and the rest are
 * sorted.
 */
package app.alerts.evaluation

import app.weather.event.AlertCategory
import app.weather.event.AlertEvaluator
import app.weather.event.AlertPriority
import app.weather.event.AlertSignature
import app.weather.event.AlertStatus
import app.weather.event.AlertThresholds
import app.weather.event.CurrentWeatherSnapshot
import app.weather.event.DefaultOrdering
import app.weather.event.EvaluationContext
import app.weather.event.EvaluationResult
import app.weather.event.ForecastEntry
import app.weather.event.Intensity
import app.weather.event.PrecipitationType
import com.alvenix.helio.domain.usecases.EvaluateWeatherAlertsUseCase
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit

/** Evaluates the enabled alert categories and keeps track of their episodes. */
@Suppress("CyclomaticComplexMethod")
internal class AlertEvaluationFlow(private val useCase: EvaluateWeatherAlertsUseCase) {
    /**
     * Returns the visible alerts together with the episode map as updated by this pass.
     */
    suspend operator fun invoke(
        input: WeatherInputs,
        state: StateInputs,
        prefs: PrefsInputs,
    ): EvaluationResult {
        // With the master switch off, nothing is evaluated, so episodes come back unchanged and
        // neither continue nor lapse.
        if (!prefs.masterEnabled) return EvaluationResult(emptyList(), state.activeEpisodes)

        // The clock is read once, so every window cutoff, status and final filter in this pass
        // compares against the same instant.
        val now: LocalDateTime = useCase.timeProvider.now()

        val ctx =
            EvaluationContext(
                now = now,
                hourlyForecast = input.forecast,
                minutely15 = input.minutely,
                currentWeather =
                    input.current?.let {
                        // The snapshot is null when no current reading is supplied.
                        CurrentWeatherSnapshot(
                            it.updatedAt,
                            it.precipitation,
                            it.weatherCode,
                        )
                    },
                temperatureHistory = state.history,
                activeEpisodes = state.activeEpisodes,
                dismissedRecords = state.dismissed,
                thresholds = AlertThresholds.DEFAULT,
                enabledCategories = prefs.enabledCategories,
            )

        // Mutable work accumulator, returned as the new immutable map once.
        val workingEpisodes = state.activeEpisodes.toMutableMap()
        // Holds at most one entry per category, before dismissal and time filtering.
        val emitted = mutableListOf<ForecastEntry>()

        for (category in AlertCategory.entries) {
            // Disabled categories are skipped entirely, so their stored episodes are neither
            // refreshed nor removed here.
            if (category !in ctx.enabledCategories) continue

            // Detection per category.
            val withEvent =
                when (category) {
                    AlertCategory.RAIN ->
                        AlertEvaluator.evaluate(PrecipitationType.RAIN, ctx)
                    AlertCategory.SNOW ->
                        AlertEvaluator.evaluate(PrecipitationType.SNOW, ctx)
                    // Storm matches any hour whose weather code is in the thunderstorm set; no
                    // amount function is passed.
                    AlertCategory.STORM ->
                        AlertEvaluator.evaluateWindow(
                            context = ctx,
                            hours = ctx.thresholds.stormForecastHours,
                            matches = { it.weatherCode in AlertEvaluator.THUNDERSTORM_CODES },
                            amount = null,
                        )
                    AlertCategory.WIND -> {
                        val windThresholdKmh = ctx.thresholds.windGustsThreshold
                        // Missing gusts count as 0, and the amount is the highest gust in the
                        // matched run, which later becomes the wind alert's value.
                        AlertEvaluator.evaluateWindow(
                            context = ctx,
                            hours = ctx.thresholds.windForecastHours,
                            matches = { (it.windGusts ?: 0f) >= windThresholdKmh },
                            amount = { run -> run.maxOf { it.windGusts ?: 0f } },
                        )
                    }
                    AlertCategory.HEAT -> {
                        val heatThresholdKmh = ctx.thresholds.heatTempThreshold
                        // Heat uses the same window scan on temperature and keeps the run's
                        // highest temperature as its amount.
                        AlertEvaluator.evaluateWindow(
                            context = ctx,
                            hours = ctx.thresholds.heatForecastHours,
                            matches = { it.temperature >= heatThresholdKmh },
                            amount = { run -> run.maxOf { it.temperature } },
                        )
                    }
                    // Frost fires only when the recent past stayed entirely above freezing and a
                    // long enough sub-zero run lies ahead; every early exit yields NONE.
                    AlertCategory.FROST -> run f@{
                        val past = ctx.thresholds.frostPastHours
                        // The past window is inclusive at both ends, from exactly past hours ago
                        // up to now.
                        val pastCutoff = now.minusHours(past.toLong())
                        val pastWindow = state.history.filter { !it.time.isBefore(pastCutoff) && !it.time.isAfter(now) }
                        // Require enough history records inside the past window.
                        val minRecords = maxOf(1, (past * ctx.thresholds.frostMinCoverageRatio).toInt())
                        if (pastWindow.size < minRecords) return@f DefaultOrdering.NONE
                        // Only continue when every recent record stayed above freezing.
                        val allAboveFreezing = pastWindow.all { it.temperature > 0f }
                        if (!allAboveFreezing) return@f DefaultOrdering.NONE
                        // Look for below-zero forecast hours within the next 24 hours.
                        val maxAdvanceTime = now.plusHours(24)
                        // An hour exactly at now is excluded, and a null forecast becomes an empty
                        // list.
                        val futureHours =
                            (input.forecast?.items ?: emptyList()).filter {
                                it.time.isAfter(now) && !it.time.isAfter(maxAdvanceTime)
                            }
                        val frostBlock =
                            run {
                                val cap = ctx.thresholds.frostFutureHours
                                // A cap of zero or below yields no frost block instead of matching
                                // every hour.
                                if (futureHours.isEmpty() || cap <= 0) return@run null

                            // Find the first continuous below-zero run that lasts at least
                            // `cap` hours; it ends at the first warm hour after it.
                            var runStart: LocalDateTime? = null
                            var runEnd: LocalDateTime? = null
                            var minTemp = Float.POSITIVE_INFINITY
                            var committed = false
                            var count = 0
                            // count counts forecast items, not elapsed time, so a missing hour
                            // inside the list does not break a run; runEnd is the last cold item
                            // seen.
                            for (hour in futureHours) {
                                if (hour.temperature < 0f) {
                                    if (runStart == null) {
                                        runStart = hour.time
                                        minTemp = hour.temperature
                                    } else {
                                        minTemp = minOf(minTemp, hour.temperature)
                                    }
                                    runEnd = hour.time
                                    count++
                                } else {
                                    // The first warm hour after at least cap cold hours commits
                                    // that run and stops the scan, so later runs are ignored.
                                    if (count >= cap && runStart != null && runEnd != null) {
                                        committed = true
                                        break
                                    }
                                    // Warm gap before cap was reached: reset the run.
                                    runStart = null
                                    runEnd = null
                                    minTemp = Float.POSITIVE_INFINITY
                                    count = 0
                                }
                            }
                            // Covers a qualifying run that reaches the end of the window with no
                            // warm hour after it. Example: with cap 3 and the hours -1, -2, -1 and
                            // nothing later, count is 3 and minTemp is -2.
                            if (!committed && count >= cap && runStart != null && runEnd != null) committed = true

                                if (!committed) return@run null
                                // The end is one hour past the last cold hour, so the block
                                // includes that whole hour; the third value is the lowest
                                // temperature.
                                Triple(runStart!!, runEnd!!.plusHours(1), minTemp)
                            }
                        if (frostBlock == null) return@f DefaultOrdering.NONE
                        val (startHour, endTime, minTemp) = frostBlock
                        app.weather.event.TriggeredAlert(
                            eventStartTime = startHour,
                            eventEndTime = endTime,
                            intensity = null,
                            priority = null,
                            mixed = false,
                            extra = minTemp,
                        )
                    }
                    AlertCategory.COLD_SNAP -> run cs@{
                        // Hourly temperatures from both past records and the forecast, keyed by hour.
                        val map =
                            buildMap {
                                for (sample in state.history) {
                                    put(sample.time.truncatedTo(ChronoUnit.HOURS), sample.temperature)
                                }
                                for (hour in (input.forecast?.items ?: emptyList())) {
                                    put(hour.time.truncatedTo(ChronoUnit.HOURS), hour.temperature)
                                }
                            }

                        val startH = now.truncatedTo(ChronoUnit.HOURS)
                        // Example: at 10:40 with a 24-hour horizon, the loop checks 11:00 through
                        // 10:00 the next day, since 10:40 is not hour-aligned.
                        val endH = now.plusHours(ctx.thresholds.coldSnapHorizonHours.toLong())
                        var firstStart: LocalDateTime? = null
                        var maxDelta = 0f
                        var h = startH.plusHours(1)
                        while (!h.isAfter(endH)) {
                            val current = map[h]
                            val prev = map[h.minusHours(24)]
                            // Each checked hour needs both its own value and the value 24 hours
                            // earlier, neither NaN; delta is positive when it is now colder.
                            if (current != null && prev != null && !current.isNaN() && !prev.isNaN()) {
                                val delta = prev - current
                                // The first qualifying hour sets the start, while maxDelta takes
                                // the largest drop across the whole horizon, even across
                                // non-qualifying hours.
                                if (delta >= ctx.thresholds.coldSnapDeltaThreshold) {
                                    if (firstStart == null) firstStart = h
                                    if (delta > maxDelta) maxDelta = delta
                                }
                            }
                            h = h.plusHours(1)
                        }
                        if (firstStart == null) return@cs DefaultOrdering.NONE
                        // A cold snap has no end time, so its status depends only on its start.
                        app.weather.event.TriggeredAlert(
                            eventStartTime = firstStart!!,
                            eventEndTime = null,
                            intensity = null,
                            priority = null,
                            mixed = false,
                            extra = maxDelta,
                        )
                    }
                }

            // Episode continuation + signature.
            val breakHours =
                ctx.thresholds.episodeBreakHours[category]?.toLong() ?: 2L
            val imminentMinutes = ctx.thresholds.imminentThresholdMinutes
            // A category with no configured break gap uses 2 hours; gaps are measured from
            // lastSeenAt in whole hours, truncated.
            val existing = workingEpisodes[category]

            // Example: with a 2-hour break and lastSeenAt at 08:10, at 09:59 the gap is 1 hour and
            // the episode stays; at 10:10 it is 2 and the episode is removed.
            if (withEvent == DefaultOrdering.NONE) {
                if (existing != null &&
                    java.time.Duration.between(existing.lastSeenAt, now).toHours() >= breakHours
                ) {
                    workingEpisodes.remove(category)
                }
                continue
            }
            // Any result other than NONE must be a TriggeredAlert; the smart cast below depends on
            // this check.
            if (withEvent !is app.weather.event.TriggeredAlert) throw NoWhenBranchMatchedException()

            // Cold snaps are bucketed to the start of their day, other categories to
            // half-hour buckets.
            val signature =
                if (category == AlertCategory.COLD_SNAP) {
                    // Every cold snap starting on the same calendar day shares one signature.
                    AlertSignature(category, withEvent.eventStartTime.toLocalDate().atStartOfDay())
                } else {
                    require(category != AlertCategory.COLD_SNAP) { "Use ofDay(...) for COLD_SNAP signatures" }
                    // Seconds are dropped and minutes are floored to 0 or 30. Example: 14:47:20
                    // becomes 14:30:00, and 14:12 becomes 14:00.
                    val halfHourMinute = (withEvent.eventStartTime.minute / 30) * 30
                    val bucketedStart =
                        withEvent.eventStartTime
                            .truncatedTo(ChronoUnit.MINUTES)
                            .withMinute(halfHourMinute)
                    AlertSignature(category, bucketedStart)
                }

            // The episode's anchor time. For new episodes it equals the detection time; for
            // continuing ones it's inherited from the existing record.
            val (episodeStartTime, episodeSignature) =
                if (existing == null) {
                    // A continuing episode keeps its first signature, so a dismissal of its first
                    // detection still matches later detections even if the start time drifts.
                    withEvent.eventStartTime to signature
                } else if (java.time.Duration
                        .between(existing.lastSeenAt, now)
                        .toHours() >= breakHours
                ) {
                    // Continuation broken: new episode.
                    withEvent.eventStartTime to signature
                } else {
                    // Same episode: keep its anchor and signature.
                    existing.episodeStartTime to existing.signature
                }

            // rawStart is this pass's detected start, not the episode anchor; status and entry
            // times use it.
            val rawStart = withEvent.eventStartTime
            val end = withEvent.eventEndTime

            // Every detected alert updates its episode, expired ones included.
            workingEpisodes[category] =
                app.weather.event.EpisodeRecord(
                    category = category,
                    signature = episodeSignature,
                    episodeStartTime = episodeStartTime,
                    episodeEndTime = end,
                    lastSeenAt = ctx.now,
                )

            // The minutes are truncated toward zero, so a start 30 seconds in the past gives 0 and
            // still counts as imminent.
            val minutesUntil = java.time.Duration.between(now, rawStart).toMinutes()
            val status: AlertStatus =
                when {
                    // Example: with a 60-minute imminent threshold, a start 45 minutes ahead is
                    // IMMINENT and one 90 minutes ahead is PREDICTED.
                    end == null -> {
                        // Alerts without an end time expire once their start has passed.
                        when {
                            minutesUntil < 0 -> AlertStatus.EXPIRED
                            minutesUntil <= imminentMinutes -> AlertStatus.IMMINENT
                            else -> AlertStatus.PREDICTED
                        }
                    }
                    // An end at or before now expires the alert; otherwise a start at or before
                    // now makes it ongoing.
                    !now.isBefore(end) -> AlertStatus.EXPIRED
                    !now.isBefore(rawStart) -> AlertStatus.ONGOING
                    minutesUntil <= imminentMinutes -> AlertStatus.IMMINENT
                    else -> AlertStatus.PREDICTED
                }

            // Expired alerts are not shown.
            if (status == AlertStatus.EXPIRED) continue

            val entry: ForecastEntry =
                when (category) {
                    AlertCategory.RAIN -> {
                        val start = withEvent.eventStartTime
                        // Categories other than cold snap must carry an end time here; a missing
                        // one throws IllegalArgumentException.
                        val end = requireNotNull(withEvent.eventEndTime) { "RAIN must have endTime" }
                        // A missing intensity defaults to NORMAL and a missing priority to HIGH.
                        app.weather.event.Rain(
                            episodeSignature,
                            status,
                            start,
                            end,
                            withEvent.intensity ?: Intensity.NORMAL,
                            withEvent.priority ?: AlertPriority.HIGH,
                        )
                    }
                    AlertCategory.SNOW -> {
                        val start = withEvent.eventStartTime
                        val end = requireNotNull(withEvent.eventEndTime) { "SNOW must have endTime" }
                        // Snow also carries whether the detection was mixed precipitation.
                        app.weather.event.Snow(
                            episodeSignature,
                            status,
                            start,
                            end,
                            withEvent.intensity ?: Intensity.NORMAL,
                            withEvent.priority ?: AlertPriority.HIGH,
                            withEvent.mixed,
                        )
                    }
                    AlertCategory.STORM -> {
                        val start = withEvent.eventStartTime
                        val end = requireNotNull(withEvent.eventEndTime) { "STORM must have endTime" }
                        app.weather.event.Storm(
                            episodeSignature,
                            status,
                            start,
                            end,
                        )
                    }
                    AlertCategory.WIND -> {
                        val start = withEvent.eventStartTime
                        val end = requireNotNull(withEvent.eventEndTime) { "WIND must have endTime" }
                        // The value is the run's peak gust, or 0 if none was recorded.
                        app.weather.event.WindAlert(
                            episodeSignature,
                            status,
                            start,
                            end,
                            withEvent.extra ?: 0f,
                        )
                    }
                    AlertCategory.FROST -> {
                        val start = withEvent.eventStartTime
                        val end = requireNotNull(withEvent.eventEndTime) { "FROST must have endTime" }
                        // The value is the lowest forecast temperature in the frost block.
                        app.weather.event.Frost(
                            episodeSignature,
                            status,
                            start,
                            end,
                            withEvent.extra ?: 0f,
                        )
                    }
                    AlertCategory.HEAT -> {
                        val start = withEvent.eventStartTime
                        val end = requireNotNull(withEvent.eventEndTime) { "HEAT must have endTime" }
                        // The value is the run's highest temperature.
                        app.weather.event.Heat(
                            episodeSignature,
                            status,
                            start,
                            end,
                            withEvent.extra ?: 0f,
                        )
                    }
                    // The value is the largest 24-hour temperature drop found within the horizon.
                    AlertCategory.COLD_SNAP ->
                        app.weather.event.SuddenColdAlert(
                            episodeSignature,
                            status,
                            withEvent.eventStartTime,
                            withEvent.extra ?: 0f,
                        )
                }
            emitted += entry
        }

        // Suppression + filter.
        val visible =
            emitted
                .filter { alert ->
                    // Hide alerts whose signature matches a dismissal that has not expired yet.
                    val records = ctx.dismissedRecords
                    // An alert is hidden if any dismissal of the same category still applies; a
                    // dismissal whose expiresAt equals now no longer counts.
                    records.none { rec ->
                        now.isBefore(rec.expiresAt) &&
                            alert.signature.category == rec.signature.category &&
                            // Cold snaps match on the calendar day, other categories
                            // within 30 minutes.
                            if (alert.signature.category == AlertCategory.COLD_SNAP) {
                                alert.signature.eventTimeBucket.toLocalDate() == rec.signature.eventTimeBucket.toLocalDate()
                            } else {
                                val bucketMinutes =
                                    java.time.Duration
                                        .between(
                                            alert.signature.eventTimeBucket,
                                            rec.signature.eventTimeBucket,
                                        ).abs()
                                        .toMinutes()
                                // Example: buckets at 14:30 and 14:00 differ by 30 minutes and
                                // match, while 15:00 against 14:00 differs by 60 minutes and does
                                // not.
                                bucketMinutes <= 30
                            }
                    }
                }.filter {
                    // Alerts with an end time stay until it passes; others until their
                    // start minute has passed.
                    val ts = it.endTime
                    if (ts != null) {
                        // An end time exactly equal to now drops the alert.
                        now.isBefore(ts)
                    } else {
                        // Seconds are cleared from now, so an alert that started earlier in the
                        // current minute is still kept.
                        !it.eventStartTime.isBefore(now.withSecond(0).withNano(0))
                    }
                }.sortedWith(
                    // Sort by start time, then rain/snow intensity (strongest first), then category.
                    compareBy<ForecastEntry> { it.eventStartTime }
                        .thenByDescending { AlertEvaluator.rankOf(it) }
                        .thenBy { it.condition.ordinal },
                )

        // The episode map includes updates from categories whose alerts were later hidden by
        // dismissal or time filtering.
        return EvaluationResult(alerts = visible, updatedEpisodes = workingEpisodes.toMap())
    }
}
