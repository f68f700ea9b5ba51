package app.forecast.chip

import java.time.LocalDate
import java.time.LocalTime

/**
 * Complete UI state for the forecast popup chip.
 *
 * @property dominantWmo       The dominant WMO group.
 * @property tempMin           Minimum temperature in °C.
 * @property tempMax           Maximum temperature in °C.
 * @property apparentMin       Apparent min temperature.
 * @property apparentMax       Apparent max temperature.
 * @property daytimeRange      Day temperature range.
 * @property nightRange        Night temperature range.
 * @property precipitationEvents  Grouped precipitation events.
 * @property windEvent         Wind strength category.
 * @property seasonalAccents   Seasonal extra lines.
 * @property deltaVsToday      Temperature difference vs today in °C, if known.
 * @property sunrise           Sunrise time, if available.
 * @property sunset            Sunset time, if available.
 * @property extremeEvent      Extreme event, if any.
 * @property confidence        Data confidence indicator.
 */
data class ForecastChipUiState(
    val targetDate: LocalDate,
    val isToday: Boolean,
    val dominantWmo: SkyCondition,
    val tempMin: Float,
    val tempMax: Float,
    val apparentMin: Float?,
    val apparentMax: Float?,
    val daytimeRange: TemperatureRange?,
    val nightRange: TemperatureRange?,
    val precipitationEvents: List<PrecipEvent>,
    val windEvent: WindEvent,
    val seasonalAccents: List<SeasonalAccentKind>,
    val deltaVsToday: Float?,
    val sunrise: LocalTime?,
    val sunset: LocalTime?,
    val extremeEvent: ExtremeEventKind?,
    val confidence: ConfidenceLevel
)
