/*
 * Renders the hourly forecast as a centred row of fixed-width columns, each summarising a
 * contiguous run of hours. ForecastBoxContent wraps its arguments in HourlyForecastRows and calls
 * content inside the box scope. content works out how many columns fit, groups the hours with
 * buildColumns, decides once whether the wind and precipitation cells appear, and hands each group
 * to ForecastWindowColumn.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.forecast.chip.ForecastWindow
import app.ui.main.AmPmState
import app.ui.main.WidgetVisibilityPrefs
import com.alvenix.helio.domain.models.HourlyForecastItem
import com.alvenix.helio.domain.models.IconStyle
import com.alvenix.helio.domain.models.MeasurementSystem
import com.alvenix.helio.domain.models.TemperatureUnit
import com.alvenix.helio.domain.models.WeatherCondition

/**
 * The forecast row of ForecastContent: the hours grouped into as many [columnWidth]-wide columns
 * as fit the box ([maxWidth] is the box's own).
 */
@Composable
fun BoxWithConstraintsScope.ForecastBoxContent(
    maxWidth: Dp, columnWidth: Float, windows: List<HourlyForecastItem>, widgets: WidgetVisibilityPrefs, hasWindLabels: Boolean,
    temperatureUnit: TemperatureUnit, measurementSystem: MeasurementSystem, iconStyle: IconStyle, ampmState: AmPmState, hasAlerts: Boolean, animate: Boolean,
) = with(HourlyForecastRows(columnWidth, windows, widgets, hasWindLabels, temperatureUnit, measurementSystem, iconStyle, ampmState, hasAlerts, animate)) {
    // content runs with this box scope as receiver, so the maxWidth it reads is the box's measured
    // width.
    content()
}

/**
 * Arguments arrive by position, so hasWindLabels lands in highlightBars, temperatureUnit in
 * colorScheme, measurementSystem in iconTheme, iconStyle in labelTheme, ampmState in textTheme,
 * hasAlerts in compact and animate in useFahrenheit. content passes each one back to
 * ForecastWindowColumn under its original role.
 */
private class HourlyForecastRows(
    private val itemWidth: Float,
    private val items: List<HourlyForecastItem>,
    private val config: WidgetVisibilityPrefs,
    private val highlightBars: Boolean,
    private val colorScheme: TemperatureUnit,
    private val iconTheme: MeasurementSystem,
    private val labelTheme: IconStyle,
    private val textTheme: AmPmState,
    private val compact: Boolean,
    private val useFahrenheit: Boolean,
) {
    @Composable
    fun BoxWithConstraintsScope.content() {
        // n columns need n widths plus n minus 1 gaps, hence (maxWidth + gap) / (width + gap): a
        // 360 dp box with 56 dp columns gives 362 / 58, about 6.2, so 6. The count is held within
        // 4 to 24 and then capped at the item count.
        val maxColumns = ((maxWidth.value + COLUMN_GAP_DP) / (itemWidth + COLUMN_GAP_DP)).toInt().coerceIn(4, 24)
            .coerceAtMost(items.size)
        val columns = remember(items, maxColumns) { buildColumns(maxColumns) }
        val hasWind = remember(columns, config.windSpeed) {
            // A null windMax counts as zero, and the wind cell shows only when the preference is
            // on and some column has wind.
            config.windSpeed && columns.any { (it.windMax ?: 0f) > 0f }
        }
        val hasPrecip = remember(columns) {
            // True when any column has positive snowfall or positive precipitation; for example,
            // snowfall 0 and precipitation 1.2 yield 1.2.
            columns.any { maxOf(it.snowfallSum.takeIf { s -> s > 0f && s >= it.precipitationSum } ?: it.precipitationSum, 0f) > 0f }
        }
        val sideWidth = ScaleWidth

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 4.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(COLUMN_GAP_DP.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Bar heights are chosen once for the whole row so all columns line up, and 0 dp drops
            // that cell from every column.
            columns.forEach { col ->
                ForecastWindowColumn(
                    window = col,
                    temperatureUnit = colorScheme,
                    measurementSystem = iconTheme,
                    iconStyle = labelTheme,
                    ampmState = textTheme,
                    widgets = config,
                    hasAlerts = compact,
                    animate = useFahrenheit,
                    windBarHeight = if (!hasWind) 0.dp else if (highlightBars) WideScaleWidth else sideWidth,
                    precipBarHeight = if (hasPrecip) sideWidth else 0.dp,
                    modifier = Modifier.width(itemWidth.dp),
                )
            }
        }
    }

    // Splits the sorted hours into nearly equal groups; the first groups take the remainder.
    private fun buildColumns(maxColumns: Int): List<ForecastWindow> {
        // count never exceeds the item count, so each slice holds at least one hour, and first and
        // last always exist.
        if (items.isEmpty() || maxColumns <= 0) return emptyList()
        val count = minOf(maxColumns, items.size)
        val ordered = items.sortedBy { it.time }
        // 10 hours in 4 columns give base 2 and remainder 2, so the slices hold 3, 3, 2 and 2
        // hours.
        val base = ordered.size / count
        val remainder = ordered.size % count
        var cursor = 0
        return (0 until count).map { index ->
            val size = base + if (index < remainder) 1 else 0
            // map runs in index order, so advancing cursor here keeps the slices contiguous and
            // covers every hour.
            val slice = ordered.subList(cursor, cursor + size).also { cursor += size }
            val temps = slice.map { it.temperature }
            // On ties maxByOrNull keeps the earliest hour, whose isDay goes with the icon.
            val worst = slice.maxByOrNull { weatherSeverity(it.weatherCode) } ?: slice.first()
            // Hours without a wind speed rank lowest, and the same hour supplies windMax and the
            // direction, so the two stay paired.
            val gustiest = slice.maxByOrNull { it.windSpeed ?: Float.NEGATIVE_INFINITY }
            // Precipitation and snowfall skip null hours and are summed in Double. The probability
            // and gust maxima stay null when every hour lacks them.
            ForecastWindow(
                startTime = slice.first().time,
                endTime = slice.last().time,
                tempMin = temps.minOrNull() ?: 0f,
                tempMax = temps.maxOrNull() ?: 0f,
                tempAvg = if (temps.isNotEmpty()) temps.sum() / temps.size else 0f,
                weatherCode = worst.weatherCode,
                isDay = worst.isDay,
                precipitationSum = slice.mapNotNull { it.precipitation }.sumOf { it.toDouble() }.toFloat(),
                snowfallSum = slice.mapNotNull { it.snowfall }.sumOf { it.toDouble() }.toFloat(),
                precipProbabilityMax = slice.mapNotNull { it.precipitationProbability }.maxOrNull(),
                windMax = gustiest?.windSpeed,
                windGustsMax = slice.mapNotNull { it.windGusts }.maxOrNull(),
                windDirectionDegrees = gustiest?.windDirection,
            )
        }
    }

    private companion object {
        /**
         * The same constant sets the Row spacing and the fit formula, so the two stay consistent.
         */
        const val COLUMN_GAP_DP = 2
    }
}

// Heights of a column's wind and precipitation cells: one line beside the 18 dp arrow or the
// 20 dp marks, or the two-line wind cell (direction above speed and unit).
private val ScaleWidth = 20.dp
/**
 * Only the wind cell can take this height, when highlightBars is set; precipitation always uses
 * ScaleWidth.
 */
private val WideScaleWidth = 34.dp

// Ranks a WMO code for a column's icon: the rougher condition (clear < cloudy < fog < rain < snow
// < thunderstorm), then the higher code, which is the heavier one within its group.
private fun weatherSeverity(code: Int): Int = WeatherCondition.fromCode(code).ordinal * 100 + code
