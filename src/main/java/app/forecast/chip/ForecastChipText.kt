/*
 * Turns forecast data into the short strings of the forecast chip, reading each one from string
 * resources through the given Context. Precipitation text is built in two steps: buildChipSummary
 * sorts the episodes and reduces them to one PrecipSummary shape, then renderPrecipitationChipText
 * picks the template and label for that shape. Period labels come from each episode's peak hour.
 * Coverage comes from minutes of the day, counted on the episode's start day and the next day. The
 * wind, sky and temperature helpers keep no state, so each result depends only on the arguments.
 */
package app.forecast.chip

import android.content.Context
import app.weather.event.Intensity
import app.weather.event.PrecipitationType
import com.alvenix.helio.R
import com.alvenix.helio.domain.models.HourlyForecastItem
import java.time.Duration
import kotlin.math.abs
import kotlin.math.roundToInt

/** Texts of the forecast chip: precipitation summary, wind, sky and temperature range. */
object ForecastChipText {
    /**
     * The input need not be sorted, because the summary sorts by start time. An empty list gives
     * the no-precipitation text.
     */
    @JvmStatic
    fun buildPrecipitationChipText(
        context: Context,
        precipEvents: List<PrecipEvent>
    ): String {
        val summary = buildChipSummary(precipEvents)
        return renderPrecipitationChipText(context, summary)
    }

    /**
     * Only apparent temperatures are compared. baseTemp is the value the extreme must stray from,
     * and isFeels supplies that minimum gap.
     */
    @JvmStatic
    fun findApparentTemperatureExtreme(
        hourlyTemps: List<HourlyForecastItem>,
        baseTemp: Float,
        isFeels: ForecastContext,
        isMin: Boolean
    ): Float? {
        val values = hourlyTemps.mapNotNull { it.apparentTemperature }
        if (values.isEmpty()) return null
        // isMin selects the lowest apparent temperature, otherwise the highest. Hours
        // without an apparent temperature are ignored, and none at all returns null.
        val extreme = if (isMin) values.min() else values.max()
        // The extreme is returned only when it differs enough from baseTemp. With a threshold
        // of 3 and a base of 20, a value of 24 is returned and 22 gives null.
        return extreme.takeIf { abs(it - baseTemp) >= isFeels.thresholds.apparentDiffMin }
    }

    /**
     * Turns the episodes into one summary shape: none, one episode, two episodes, or, for
     * three or more, a SinglePeriod or Aggregate carrying the peak intensity by Intensity's
     * ordering and a combined kind.
     */
    private fun buildChipSummary(precipEvents: List<PrecipEvent>): PrecipSummary {
        // No episodes means PrecipNone, which renders as the no-precipitation string.
        if (precipEvents.isEmpty()) return PrecipNone

        // Sorting fixes which episode comes first in TwoEpisodes and which one seeds the peak
        // fold. sortedBy is stable, so episodes with equal starts keep their input order.
        val sorted = precipEvents.sortedBy { it.startDateTime }

        // A single episode
        if (sorted.size == 1) {
            val event = sorted.first()
            // toHours truncates, so 5h59m counts as SHORT and exactly 6h as DURING_DAY.
            val durationHours = Duration.between(event.startDateTime, event.endDateTime).toHours()
            // Worked example: a 14-hour episode is ALL_DAY, an 8-hour one DURING_DAY and a 2-hour
            // one SHORT.
            val span = when {
                durationHours >= 12 -> Span.ALL_DAY
                durationHours >= 6 -> Span.DURING_DAY
                else -> Span.SHORT
            }
            // The period passed here comes from the peak hour, not the start. The renderer shows
            // it only for SHORT spans.
            return SingleEpisode(event, span, getRainLabelForEvent(event))
        }

        // Two episodes
        if (sorted.size == 2) {
            // Each episode keeps its own period label, so the two halves of the pair text can name
            // different periods.
            return TwoEpisodes(
                sorted[0],
                sorted[1],
                getRainLabelForEvent(sorted[0]),
                getRainLabelForEvent(sorted[1])
            )
        }

        // Three or more episodes are aggregated
        val peakIntensity = sorted.drop(1).fold(sorted.first().intensity) { max, event ->
            if (max < event.intensity) event.intensity else max
        }
        // Thunder wins only when every episode is thunder. Otherwise thunder episodes are left
        // out of the rain and snow checks.
        val combinedKind = if (sorted.all { it.isThunder }) {
            KindClass.THUNDER
        } else {
            // An episode flagged as mixed counts toward snow whatever its kind. Rain alongside
            // it then makes the whole set MIXED.
            val hasRain = sorted.any { !it.isThunder && it.kind == PrecipitationType.RAIN }
            val hasSnow = sorted.any {
                !it.isThunder && (it.kind == PrecipitationType.SNOW || it.isMixed)
            }
            when {
                // Worked example: rain, snow and thunder episodes together give MIXED, while rain
                // plus thunder gives RAIN, because thunder episodes set neither flag.
                hasRain && hasSnow -> KindClass.MIXED
                hasRain -> KindClass.RAIN
                hasSnow -> KindClass.SNOW
                else -> KindClass.RAIN
            }
        }
        // Durations are summed per episode, so overlapping episodes count their shared minutes
        // more than once.
        val totalMinutes = sorted.sumOf {
            Duration.between(it.startDateTime, it.endDateTime).toMinutes()
        }
        // Integer division truncates: 719 minutes is 11 hours and does not make ALL_DAY, while
        // three 4-hour episodes (720 minutes) do.
        if (totalMinutes / 60L >= 12L) {
            // Here ALL_DAY is judged from the summed minutes of all episodes. A single episode is
            // judged by its own length instead.
            return Aggregate(Period.ALL_DAY, peakIntensity, combinedKind)
        }

        // Episodes that fall under different period labels are reported as THROUGHOUT_DAY
        // before any coverage is measured.
        val labels = sorted.map { getRainLabelForEvent(it) }.toSet()
        if (labels.size != 1) {
            return Aggregate(Period.THROUGHOUT_DAY, peakIntensity, combinedKind)
        }

        // Every episode shares this one period, so it is the set's only element.
        val period = labels.first()
        // Coverage of the shared period's window, in minutes: morning 05-11 is 360, day 11-18
        // is 420, evening 18-23 is 300, and night 23-05 is 60 + 300 = 360.
        val fraction = when (period) {
            Period.MORNING -> pathFraction(sorted, 5, 11)
            Period.DAY -> pathFraction(sorted, 11, 18)
            Period.EVENING -> pathFraction(sorted, 18, 23)
            // NIGHT wraps past midnight, so the single window of pathFraction cannot cover it, and
            // the two pieces are summed here. Worked example: one episode from 22:00 to 02:00
            // gives 60 + 120 = 180 minutes, and 180 / 360 is 0.5, which stays Aggregate.
            Period.NIGHT -> {
                // 23:00-24:00 plus 00:00-05:00
                val lateNightDuration = sorted.sumOf { event ->
                    getMinutesInRange(event, 1380, 1440) + getMinutesInRange(event, 0, 300)
                }
                // Ranges are minutes since midnight: 1380-1440 is 23:00-24:00 and 0-300 is
                // 00:00-05:00.
                lateNightDuration.toFloat() / 360L
            }
            // getRainLabelForEvent never returns these periods, so this branch only keeps the when
            // exhaustive.
            Period.THROUGHOUT_DAY, Period.ALL_DAY -> 1.0f
        }

        // Only coverage of more than half counts. Exactly 0.5 falls to Aggregate, while 200 of
        // the morning's 360 minutes (about 0.56) gives SinglePeriod.
        return if (fraction > 0.5f) {
            SinglePeriod(period, peakIntensity, combinedKind)
        } else {
            // Aggregate keeps the shared period, but it renders with the brief templates.
            Aggregate(period, peakIntensity, combinedKind)
        }
    }

    // The period holding the event's peak hour (its start when it has no peak).
    private fun getRainLabelForEvent(event: PrecipEvent): Period =
        when ((event.peakTime ?: event.startDateTime.toLocalTime()).hour) {
            in 5..10 -> Period.MORNING
            in 11..17 -> Period.DAY
            in 18..22 -> Period.EVENING
            else -> Period.NIGHT
        }

    // Share of the hour range [startHour, endHour) covered by the events.
    private fun pathFraction(
        events: List<PrecipEvent>,
        startHour: Int,
        endHour: Int
    ): Float {
        // The window in minutes: MORNING 5..11 gives 360, and 120 overlapping minutes give
        // 0.33.
        val pathDuration = (endHour - startHour) * 60L
        // Each event's minutes inside the window are summed. Overlapping events can therefore push
        // the fraction above 1.0, which still counts as more than half.
        val overlappingDuration = events.sumOf {
            getMinutesInRange(it, startHour * 60, endHour * 60)
        }
        return overlappingDuration.toFloat() / pathDuration
    }

    /**
     * Two calendar days are checked because an episode may cross midnight. Minutes on any later
     * day are not counted.
     */
    private fun getMinutesInRange(event: PrecipEvent, start: Int, end: Int): Long =
        // Minutes of the event inside [start, end) minutes of day, on its start day and the next.
        (0L..1L).sumOf { day ->
            val midnight = event.startDateTime.toLocalDate().plusDays(day).atStartOfDay()
            // The later of the event start and the range start, and the earlier of the two ends,
            // bound the overlap on that day.
            val from = maxOf(event.startDateTime, midnight.plusMinutes(start.toLong()))
            val to = minOf(event.endDateTime, midnight.plusMinutes(end.toLong()))
            // A range that misses the event gives from >= to and adds 0. toMinutes drops any
            // partial minute.
            if (from < to) Duration.between(from, to).toMinutes() else 0L
        }

    /**
     * Every summary from buildChipSummary maps to one string. Any other PrecipSummary subtype
     * throws.
     */
    private fun renderPrecipitationChipText(
        context: Context,
        summary: PrecipSummary
    ): String {
        return when (summary) {
            PrecipNone -> context.getString(R.string.forecast_chip_no_precipitation)
            is SingleEpisode -> {
                // The label is thunder, sleet, or rain or snow by the episode's own intensity, as
                // decided in getPrecipitationLabel.
                val label = getPrecipitationLabel(context, summary.event)
                // SHORT episodes name their period. Longer ones use the during-day or all-day
                // template.
                when (summary.span) {
                    Span.SHORT -> context.getString(
                        getRainSummaryRes(summary.period),
                        label
                    )
                    Span.DURING_DAY -> context.getString(
                        R.string.forecast_chip_rain_summary_during_day,
                        label
                    )
                    Span.ALL_DAY -> context.getString(
                        R.string.forecast_chip_rain_summary_all_day,
                        label
                    )
                }
            }
            is TwoEpisodes -> {
                // Each half is phrased with its own period template before the pair template joins
                // them in start order.
                val first = context.getString(
                    getRainSummaryRes(summary.firstPeriod),
                    getPrecipitationLabel(context, summary.first)
                )
                val second = context.getString(
                    getRainSummaryRes(summary.secondPeriod),
                    getPrecipitationLabel(context, summary.second)
                )
                context.getString(R.string.forecast_chip_rain_summary_pair, first, second)
            }
            is SinglePeriod -> {
                // SinglePeriod reuses the in-period templates with a label for the peak intensity,
                // the same wording a SHORT single episode gets.
                val periodRes = getRainSummaryRes(summary.period)
                val precipLabel: String = when (summary.kindClass) {
                    KindClass.RAIN -> context.getString(
                        getRainLabelRes(summary.peakIntensity)
                    )
                    KindClass.SNOW -> context.getString(
                        getSnowLabelRes(summary.peakIntensity)
                    )
                    // MIXED and THUNDER sets get one fixed label with no intensity.
                    KindClass.MIXED -> context.getString(
                        R.string.forecast_chip_precip_label_sleet
                    )
                    KindClass.THUNDER -> context.getString(
                        R.string.forecast_chip_precip_label_thunder
                    )
                }
                context.getString(periodRes, precipLabel)
            }
            is Aggregate -> {
                // Aggregate has its own brief template for each of the six periods, including
                // THROUGHOUT_DAY and ALL_DAY.
                val periodRes = when (summary.period) {
                    Period.MORNING -> R.string.forecast_chip_rain_summary_brief_morning
                    Period.DAY -> R.string.forecast_chip_rain_summary_brief_day
                    Period.EVENING -> R.string.forecast_chip_rain_summary_brief_evening
                    Period.NIGHT -> R.string.forecast_chip_rain_summary_brief_night
                    Period.THROUGHOUT_DAY -> R.string.forecast_chip_rain_summary_brief_throughout_day
                    Period.ALL_DAY -> R.string.forecast_chip_rain_summary_brief_all_day
                }
                val precipLabel: String = when (summary.kindClass) {
                    KindClass.RAIN -> context.getString(
                        when (summary.peakIntensity) {
                            Intensity.LIGHT -> R.string.forecast_chip_precip_label_rain_brief_light
                            Intensity.NORMAL -> R.string.forecast_chip_precip_label_rain_brief_normal
                            Intensity.HEAVY -> R.string.forecast_chip_precip_label_rain_brief_heavy
                            Intensity.SHOWER -> R.string.forecast_chip_precip_label_rain_brief_shower
                        }
                    )
                    KindClass.SNOW -> context.getString(
                        when (summary.peakIntensity) {
                            Intensity.LIGHT -> R.string.forecast_chip_precip_label_snow_brief_light
                            Intensity.NORMAL -> R.string.forecast_chip_precip_label_snow_brief_normal
                            Intensity.HEAVY -> R.string.forecast_chip_precip_label_snow_brief_heavy
                            Intensity.SHOWER -> R.string.forecast_chip_precip_label_snow_brief_shower
                        }
                    )
                    KindClass.MIXED -> context.getString(
                        R.string.forecast_chip_precip_label_mixed_brief
                    )
                    KindClass.THUNDER -> context.getString(
                        R.string.forecast_chip_precip_label_thunder_brief
                    )
                }
                context.getString(periodRes, precipLabel)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Full-length rain labels by intensity. The Aggregate branch uses a separate brief set.
     */
    @JvmStatic
    fun getRainLabelRes(intensity: Intensity): Int {
        return when (intensity) {
            Intensity.LIGHT -> R.string.forecast_chip_precip_label_rain_light
            Intensity.NORMAL -> R.string.forecast_chip_precip_label_rain_normal
            Intensity.HEAVY -> R.string.forecast_chip_precip_label_rain_heavy
            Intensity.SHOWER -> R.string.forecast_chip_precip_label_rain_shower
        }
    }

    /**
     * Full-length snow labels. Mixed snow never reaches this function, because
     * getPrecipitationLabel returns sleet first.
     */
    @JvmStatic
    fun getSnowLabelRes(intensity: Intensity): Int {
        return when (intensity) {
            Intensity.LIGHT -> R.string.forecast_chip_precip_label_snow_light
            Intensity.NORMAL -> R.string.forecast_chip_precip_label_snow_normal
            Intensity.HEAVY -> R.string.forecast_chip_precip_label_snow_heavy
            Intensity.SHOWER -> R.string.forecast_chip_precip_label_snow_shower
        }
    }

    /**
     * Each template takes one argument, the precipitation label text.
     */
    @JvmStatic
    fun getRainSummaryRes(period: Period): Int {
        return when (period) {
            Period.MORNING -> R.string.forecast_chip_rain_summary_in_morning
            Period.DAY -> R.string.forecast_chip_rain_summary_in_day
            Period.EVENING -> R.string.forecast_chip_rain_summary_in_evening
            Period.NIGHT -> R.string.forecast_chip_rain_summary_in_night
            // THROUGHOUT_DAY and ALL_DAY reuse the templates that SingleEpisode uses for
            // DURING_DAY and ALL_DAY.
            Period.THROUGHOUT_DAY -> R.string.forecast_chip_rain_summary_during_day
            Period.ALL_DAY -> R.string.forecast_chip_rain_summary_all_day
        }
    }

    @JvmStatic
    fun getPrecipitationLabel(context: Context, event: PrecipEvent): String {
        // Thunder takes precedence over the precipitation kind and intensity.
        if (event.isThunder) {
            return context.getString(R.string.forecast_chip_precip_label_thunder)
        }

        // Sleet needs both SNOW and the mixed flag. Mixed rain keeps its rain label.
        if (event.kind == PrecipitationType.SNOW && event.isMixed) {
            return context.getString(R.string.forecast_chip_precip_label_sleet)
        }

        // Thunder and mixed snow have already returned above, so this when only covers plain rain
        // and plain snow by intensity.
        val resId = when (event.kind) {
            PrecipitationType.RAIN -> getRainLabelRes(event.intensity)
            PrecipitationType.SNOW -> getSnowLabelRes(event.intensity)
        }

        return context.getString(resId)
    }

    @JvmStatic
    fun buildWindChipText(
        context: Context,
        windEvent: WindEvent
    ): String {
        // CALM returns here, so the CALM branch below only keeps the when exhaustive.
        if (windEvent.intensity == WindStrength.CALM) {
            return context.getString(R.string.forecast_chip_wind_calm)
        }

        val speedLabel = context.getString(
            when (windEvent.intensity) {
                WindStrength.CALM -> R.string.forecast_chip_wind_calm
                WindStrength.LIGHT -> R.string.forecast_chip_wind_light
                WindStrength.MODERATE -> R.string.forecast_chip_wind_moderate
                WindStrength.STRONG -> R.string.forecast_chip_wind_strong
                WindStrength.VERY_STRONG -> R.string.forecast_chip_wind_very_strong
            }
        )

        // roundToInt rounds half up here, so a gust of 37.5 shows as 38.
        val gustStr = windEvent.maxGust.roundToInt()

        // With no average direction the shorter template without a direction is used. The gust
        // is always included.
        val directionLabel = windEvent.avgDirection?.let { dir ->
            context.getString(
                when (dir) {
                    CompassDirection.N -> R.string.forecast_chip_wind_direction_n
                    CompassDirection.NE -> R.string.forecast_chip_wind_direction_ne
                    CompassDirection.E -> R.string.forecast_chip_wind_direction_e
                    CompassDirection.SE -> R.string.forecast_chip_wind_direction_se
                    CompassDirection.S -> R.string.forecast_chip_wind_direction_s
                    CompassDirection.SW -> R.string.forecast_chip_wind_direction_sw
                    CompassDirection.W -> R.string.forecast_chip_wind_direction_w
                    CompassDirection.NW -> R.string.forecast_chip_wind_direction_nw
                }
            )
        }

        // Both templates take the strength label and the gust; only the first also takes the
        // direction.
        return if (directionLabel != null) {
            context.getString(
                R.string.forecast_chip_wind_with_direction,
                speedLabel,
                directionLabel,
                gustStr
            )
        } else {
            context.getString(
                R.string.forecast_chip_wind_no_direction,
                speedLabel,
                gustStr
            )
        }
    }

    /**
     * Every SkyCondition must have a branch because this when has no else, so a new condition
     * needs a string here before it compiles.
     */
    @JvmStatic
    fun getWmoDescription(context: Context, wmoCode: SkyCondition): String {
        val descRes = when (wmoCode) {
            SkyCondition.CLEAR -> R.string.forecast_chip_wmo_clear
            SkyCondition.MAINLY_CLEAR -> R.string.forecast_chip_wmo_mainly_clear
            SkyCondition.PARTLY_CLOUDY -> R.string.forecast_chip_wmo_partly_cloudy
            SkyCondition.OVERCAST -> R.string.forecast_chip_wmo_overcast
            SkyCondition.FOG -> R.string.forecast_chip_wmo_fog
            SkyCondition.DRIZZLE -> R.string.forecast_chip_wmo_drizzle
            SkyCondition.RAIN -> R.string.forecast_chip_wmo_rain
            SkyCondition.SNOW -> R.string.forecast_chip_wmo_snow
            SkyCondition.THUNDERSTORM -> R.string.forecast_chip_wmo_thunderstorm
        }

        return context.getString(descRes)
    }

    /**
     * Uses the plain hourly temperature, not the apparent one. The minimum and maximum may come
     * from different hours.
     */
    @JvmStatic
    fun getTemperatureRange(hourly: List<HourlyForecastItem>): TemperatureRange? {
        // Empty input gives null, because minOf and maxOf throw on an empty list.
        if (hourly.isEmpty()) return null
        return TemperatureRange(
            hourly.minOf { it.temperature },
            hourly.maxOf { it.temperature }
        )
    }
}
