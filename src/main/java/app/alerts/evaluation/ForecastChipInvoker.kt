/*
 * Builds the state of a forecast chip for either today or tomorrow from an hourly weather forecast
 * and the user's alert settings, or returns null when no chip should show. The single suspend
 * invoke packs its inputs into a ForecastContext, picks the target date from the appear and hide
 * times, then derives each part of the chip from that day's hourly items. These parts are sky
 * condition, temperature ranges, precipitation windows, wind, seasonal accents, day-to-day delta,
 * extreme event and confidence. Every tuning value is read from ctx.thresholds, and sun times come
 * from the use case's repository and time provider.
 */
package app.alerts.evaluation

import com.alvenix.helio.domain.models.AlertSettings
import app.forecast.chip.AccentWeatherCodes
import app.forecast.chip.CompassDirection
import app.forecast.chip.ConfidenceLevel
import app.forecast.chip.ExtremeEventKind
import app.forecast.chip.ForecastChipText
import app.forecast.chip.ForecastChipUiState
import app.forecast.chip.ForecastContext
import app.forecast.chip.ForecastWeatherCodes
import app.forecast.chip.ForecastWindowBuilder
import app.forecast.chip.SeasonalAccentKind
import app.forecast.chip.Season
import app.forecast.chip.SkyCondition
import app.forecast.chip.StrongWindPeriod
import app.forecast.chip.TemperatureRange
import app.forecast.chip.WindEvent
import app.forecast.chip.WindStrength
import app.weather.event.PrecipitationType
import com.alvenix.helio.domain.models.Coordinates
import com.alvenix.helio.domain.models.WeatherForecast
import com.alvenix.helio.domain.usecases.ForecastChipUseCase
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

/**
 * Holds no state of its own besides the use case, so one instance can serve repeated calls.
 */
class ForecastChipInvoker(
    private val useCase: ForecastChipUseCase,
) {

    /**
     * Returns null when the chip is disabled, when now lies outside both display windows, when the
     * target date was dismissed, when there is no forecast, or when the forecast has no items on
     * the target date.
     */
    suspend operator fun invoke(
        forecast: WeatherForecast?,
        settings: AlertSettings,
        date: LocalDate?,
        now: LocalDateTime,
        coordinates: Coordinates?,
    ): ForecastChipUiState? {
        val tomorrow = now.toLocalDate().plusDays(1)
        // Yields null without coordinates; otherwise asks the repository for that day's sunrise
        // and sunset in the time provider's zone.
        fun sunTimesOn(day: LocalDate) = coordinates?.let { coords ->
            val zoneId = useCase.timeProvider.zoneId()
            useCase.sunriseSunsetRepository
                .calculateSunTimes(day, coords, zoneId)
        }
        val tomorrowSunTimes = sunTimesOn(tomorrow)
        val ctx = ForecastContext(
            now = now,
            weather = forecast,
            tomorrowSunTimes = tomorrowSunTimes,
            appearTime = settings.appearTime,
            hideTime = settings.hideTime,
            dismissedDate = date,
            enabled = settings.enabled,
        )
        // Checked before any date logic, so a disabled chip never reaches the forecast or the
        // sun-time repository again.
        if (!ctx.enabled) return null
        // Tomorrow is shown from today's appear time until tomorrow's hide time,
        // today from yesterday's appear time until today's hide time
        val targetDate = run {
            val todayDate = now.toLocalDate()
            val todayAppear = todayDate.atTime(ctx.appearTime)
            val tomorrowHide = todayDate.plusDays(1).atTime(ctx.hideTime)
            when {
                // With appear 18:00 and hide 10:00, at 20:00 on day D this branch matches and
                // targets D+1; at 08:00 on D the next branch matches and targets D; at 12:00
                // neither matches and the call returns null. When both windows match, this branch
                // wins because it is tested first.
                now >= todayAppear && now < tomorrowHide -> todayDate.plusDays(1)
                now >= todayDate.minusDays(1).atTime(ctx.appearTime) && now < todayDate.atTime(ctx.hideTime) -> todayDate
                else -> null
            }
        } ?: return null
        // A dismissal only suppresses the chip for the date it names, so tomorrow's chip still
        // appears after today's was dismissed.
        if (targetDate == ctx.dismissedDate) return null
        val w = ctx.weather ?: return null
        val h = ctx.thresholds

        // Sorted by time because later steps such as strong-wind detection walk the hours in
        // order.
        val hourly = w.items.filter { it.time.toLocalDate() == targetDate }.sortedBy { it.time }
        if (hourly.isEmpty()) return null

        val tMin = hourly.minOf { it.temperature }
        val tMax = hourly.maxOf { it.temperature }
        val tMinFeel = ForecastChipText.findApparentTemperatureExtreme(hourly, tMin, ctx, isMin = true)
        val tMaxFeel = ForecastChipText.findApparentTemperatureExtreme(hourly, tMax, ctx, isMin = false)
        // The sun times of the target day: today's for the today chip.
        val sunTimes = if (targetDate == tomorrow) ctx.tomorrowSunTimes else sunTimesOn(targetDate)
        // Daytime hours run from two hours after sunrise to two hours before sunset, inclusive,
        // and are taken only when the day lasts at least 240 minutes, so the range cannot invert.
        // For example, sunrise 06:00 and sunset 20:00 keep hours 08:00 through 18:00. Without sun
        // times an empty list is passed.
        val temperatureDay: TemperatureRange? = ForecastChipText.getTemperatureRange(
            sunTimes?.let { s ->
                val diffMinutes = Duration.between(s.sunrise, s.sunset).toMinutes()
                if (diffMinutes >= 240) {
                    val daylightStart = s.sunrise.plusHours(2)
                    val daylightEnd = s.sunset.minusHours(2)
                    hourly.filter { it.time.toLocalTime() in daylightStart..daylightEnd }
                } else emptyList()
            } ?: emptyList()
        )
        // Keeps hours before sunrise minus one hour or after sunset plus one hour. With sunrise
        // 06:00 and sunset 20:00, hours up to 04:59 and from 21:01 count as night.
        val temperatureNight: TemperatureRange? = ForecastChipText.getTemperatureRange(
            sunTimes?.let { s ->
                val nightStart = s.sunset.plusHours(1)
                val nightEnd = s.sunrise.minusHours(1)
                hourly.filter { it.time.toLocalTime() !in nightEnd..nightStart }
            } ?: emptyList()
        )

        val threshold = h.dominanceRatio
        val skyCondition: SkyCondition = run {
            if (hourly.isEmpty()) return@run SkyCondition.OVERCAST
            when {
                // A single thunderstorm hour is enough to override every ratio test below.
                hourly.any { it.weatherCode in ForecastWeatherCodes.thunderstorm } -> SkyCondition.THUNDERSTORM
                else -> {
                    val total = hourly.size.toFloat()
                    val clearCount = hourly.count { it.weatherCode in ForecastWeatherCodes.clear }
                    val pcCount = hourly.count { it.weatherCode in ForecastWeatherCodes.partlyCloudy }
                    val fogCount = hourly.count { it.weatherCode in ForecastWeatherCodes.fog }
                    val drizzleCount = hourly.count { it.weatherCode in ForecastWeatherCodes.drizzle }
                    val rainCount = hourly.count { it.weatherCode in ForecastWeatherCodes.rain }
                    val snowCount = hourly.count { it.weatherCode in ForecastWeatherCodes.snow }
                    when {
                        // Ratios are tested in a fixed order, so the first category whose share
                        // reaches the dominance ratio wins. Within clear hours, code 0 must be at
                        // least as common as code 1 for CLEAR, so a tie gives CLEAR.
                        clearCount / total >= threshold -> if (hourly.count { it.weatherCode == 0 } >= hourly.count { it.weatherCode == 1 }) SkyCondition.CLEAR else SkyCondition.MAINLY_CLEAR
                        pcCount / total >= threshold -> if (hourly.count { it.weatherCode == 3 } >= hourly.count { it.weatherCode == 2 }) SkyCondition.OVERCAST else SkyCondition.PARTLY_CLOUDY
                        fogCount / total >= threshold -> SkyCondition.FOG
                        drizzleCount / total >= threshold -> SkyCondition.DRIZZLE
                        rainCount / total >= threshold -> SkyCondition.RAIN
                        snowCount / total >= threshold -> SkyCondition.SNOW
                        // Fallback if no ratio reaches the threshold
                        pcCount / total > 0.5F && clearCount / total > 0.2F -> SkyCondition.PARTLY_CLOUDY
                        rainCount / total > 0.3F && pcCount / total > 0.3F -> SkyCondition.RAIN
                        snowCount / total > 0.3F -> SkyCondition.SNOW
                        drizzleCount / total > 0.3F -> SkyCondition.DRIZZLE
                        fogCount / total > 0.3F -> SkyCondition.FOG
                        else -> SkyCondition.OVERCAST
                    }
                }
            }
        }

        // The hour is capped at 23 because LocalTime.of rejects 24 and above. An extension of 6
        // makes the window end at 06:00 on the next day, exclusive.
        val windowEnd = targetDate.plusDays(1).atTime(LocalTime.of(h.precipExtensionHours.coerceAtMost(23), 0))
        // Next-day hours are added to the builder input, but the filter below keeps only windows
        // whose start falls on targetDate.
        val precipCandidates = hourly + w.items.filter {
            it.time.toLocalDate() == targetDate.plusDays(1) && it.time < windowEnd
        }.sortedBy { it.time }

        val rainEvents = ForecastWindowBuilder.buildWindows(precipCandidates, PrecipitationType.RAIN, h.rainIntensity, h.precipMinMmPerHour, h.precipGapMergeHours)
        // Snow windows come before rain in the list, and the sort is stable, so a snow window and
        // a rain window with the same start keep snow first.
        val precipEvents = (
                ForecastWindowBuilder.buildWindows(precipCandidates, PrecipitationType.SNOW, h.snowIntensity, h.precipMinMmPerHour, h.precipGapMergeHours) +
                        rainEvents
                ).filter { it.startDateTime.toLocalDate() == targetDate }
            .sortedBy { it.startDateTime }

        val windGustThreshold = h.windGustThreshold
        val wind: WindEvent = run {
            if (hourly.isEmpty()) return@run WindEvent(intensity = WindStrength.CALM, avgDirection = null, maxGust = 0F, strongPeriod = null)

            val timeAsc = hourly.sortedBy { it.time }
            // A missing gust falls back to wind speed, then to 0. The strength bands below are in
            // the same unit; for example, 5.0 gives MODERATE.
            val maxGustMs = timeAsc.maxOf { it.windGusts ?: it.windSpeed ?: 0F }
            val strength = when {
                maxGustMs < 1.5F -> WindStrength.CALM
                maxGustMs < 3.3F -> WindStrength.LIGHT
                maxGustMs < 7.9F -> WindStrength.MODERATE
                maxGustMs < 12.0F -> WindStrength.STRONG
                else -> WindStrength.VERY_STRONG
            }
            // Averages the directions as unit vectors rather than raw degrees, so 350 and 10
            // average to 0 instead of 180.
            val avgDir = timeAsc.mapNotNull { it.windDirection }.let { dirs ->
                if (dirs.isEmpty()) null
                else {
                    val cosSum = dirs.sumOf { cos(Math.toRadians(it.toDouble())) }
                    val sinSum = dirs.sumOf { sin(Math.toRadians(it.toDouble())) }
                    val angle = Math.toDegrees(atan2(sinSum, cosSum))
                    // atan2 returns values from -180 to 180, so this maps, for example, -90 to
                    // 270.
                    val normAngle = ((angle % 360) + 360) % 360
                    // Each of the 8 sectors spans 45 degrees centred on its heading. The modulo
                    // wraps 350 degrees, where (350+22.5)/45 truncates to 8, back to index 0.
                    CompassDirection.directions[((normAngle + 22.5) / 45.0).toInt() % 8]
                }
            }

            // Holds the index where the current run of gusts above the threshold began, or -1 when
            // no run is open. A missing gust counts as 0 here, not as the wind speed.
            var strongStart = -1
            var strongPeriod: StrongWindPeriod? = null
            timeAsc.forEachIndexed { i, item ->
                if ((item.windGusts ?: 0F) > windGustThreshold) {
                    if (strongStart < 0) strongStart = i
                } else {
                    if (strongStart >= 0) {
                        // A run closes at the hour before the first hour not above the threshold,
                        // and the builder receives the previous best so it can keep one period.
                        strongPeriod = ForecastWindowBuilder.recordBestCandidate(timeAsc, strongPeriod, strongStart, i - 1)
                        strongStart = -1
                    }
                }
            }
            // Closes a run that is still open at the last hour, since the loop only closes runs on
            // a non-strong hour.
            if (strongStart >= 0) {
                strongPeriod = ForecastWindowBuilder.recordBestCandidate(timeAsc, strongPeriod, strongStart, timeAsc.lastIndex)
            }

            WindEvent(intensity = strength, avgDirection = avgDir, maxGust = maxGustMs, strongPeriod = strongPeriod)
        }

        val accents = run {
            if (hourly.isEmpty()) return@run emptyList<SeasonalAccentKind>()
            val temps = hourly.map { it.temperature }
            val avgTemp = temps.average().toFloat()
            // The season is inferred from the day's mean temperature and gates UV_HIGH, which is
            // skipped in winter, and GROUND_FROST, which is skipped in summer.
            val season = when {
                avgTemp < h.winterAvgTemp -> Season.WINTER
                avgTemp > h.summerAvgTemp -> Season.SUMMER
                else -> Season.NEUTRAL
            }

            buildList {
                // Flags icing when any hour with enough rain, or else total precipitation, has a
                // temperature between -2 and 2 inclusive.
                if (hourly.any { (it.rain ?: it.precipitation ?: 0F) >= h.precipMinMmPerHour && it.temperature in -2F..2F }) add(SeasonalAccentKind.ICING)
                if (hourly.sumOf { (it.snowfall ?: 0F).toDouble() }.toFloat() >= h.heavySnowfallCmThreshold) add(SeasonalAccentKind.HEAVY_SNOWFALL)
                if (season != Season.WINTER && hourly.mapNotNull { it.uvIndex }.maxOrNull()?.let { it >= h.uvHighThreshold } == true) {
                    add(SeasonalAccentKind.UV_HIGH)
                }
                // Ground frost requires every hour from 03 to 06 to carry a frost code and the
                // coldest of them to lie between 1 and 4 degrees inclusive.
                if (season != Season.SUMMER && hourly.filter { it.time.toLocalDate() == targetDate && it.time.hour in 3..6 }
                        .let { it.isNotEmpty() && it.all { h -> h.weatherCode in AccentWeatherCodes.frostCodes } && it.minOf { h -> h.temperature } in 1F..4F }) {
                    add(SeasonalAccentKind.GROUND_FROST)
                }
                if (hourly.maxOf { it.temperature } >= h.heatTempThreshold) add(SeasonalAccentKind.HEAT)
                if (hourly.any { it.humidity?.let { humidity -> humidity > h.sultryHumidityThreshold && it.temperature > h.sultryTempThreshold } == true }) add(SeasonalAccentKind.SULTRY)
                if (hourly.filter { it.time.toLocalDate() == targetDate && it.time.hour in 6..9 }
                        .any { it.visibility?.let { vis -> vis < h.denseFogVisibilityMeters } == true }) add(SeasonalAccentKind.DENSE_FOG)
            }.sorted().take(h.maxSeasonalAccents)
        }

        val todayDate = now.toLocalDate()
        // Computed only for the tomorrow chip, from all forecast items of each day. For example, a
        // today average of 12 and a tomorrow average of 7 give -5, which is kept if its magnitude
        // reaches deltaTempMinShow.
        val deltaVsToday = if (targetDate != todayDate) {
            val todayHourly = w.items.filter { it.time.toLocalDate() == todayDate }
            if (todayHourly.isNotEmpty()) {
                val targetHourly = w.items.filter { it.time.toLocalDate() == targetDate }
                if (targetHourly.isNotEmpty()) {
                    val todayAvg = todayHourly.map { it.temperature }.average().toFloat()
                    val targetAvg = targetHourly.map { it.temperature }.average().toFloat()
                    val delta = targetAvg - todayAvg
                    if (abs(delta) >= h.deltaTempMinShow) delta else null
                } else null
            } else null
        } else null

        val extremeEvent = run {
            // Checks run in priority order: thunderstorm from the sky or from any precipitation
            // window, then heat from the day's maximum, then a sudden drop against today. Only the
            // first match is reported.
            if (skyCondition == SkyCondition.THUNDERSTORM) return@run ExtremeEventKind.THUNDERSTORM
            if (precipEvents.any { it.isThunder }) return@run ExtremeEventKind.THUNDERSTORM
            if (tMax >= h.heatTempThreshold) return@run ExtremeEventKind.HEAT
            if (deltaVsToday != null && deltaVsToday <= h.suddenColdDeltaThreshold) return@run ExtremeEventKind.SUDDEN_COLD
            null
        }

        val confidence = run {
            // toHours truncates, so 5 hours 59 minutes counts as 5. A forecast timestamp later
            // than now gives a negative value and therefore HIGH.
            val staleHours = Duration.between(w.updatedAt, now).toHours()
            if (staleHours < h.confidenceStalenessHours) ConfidenceLevel.HIGH else ConfidenceLevel.MEDIUM
        }

        return ForecastChipUiState(
            targetDate = targetDate,
            isToday = targetDate == now.toLocalDate(),
            dominantWmo = skyCondition,
            tempMin = tMin,
            tempMax = tMax,
            apparentMin = tMinFeel,
            apparentMax = tMaxFeel,
            daytimeRange = temperatureDay,
            nightRange = temperatureNight,
            precipitationEvents = precipEvents,
            windEvent = wind,
            seasonalAccents = accents,
            deltaVsToday = deltaVsToday,
            sunrise = sunTimes?.sunrise,
            sunset = sunTimes?.sunset,
            extremeEvent = extremeEvent,
            confidence = confidence,
        )
    }

}
