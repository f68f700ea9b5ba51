/*
 * Renders a rounded forecast card that stacks a row of hourly forecast columns above an alert
 * banner, and animates space and content between them when alerts appear. NewForecastView decides
 * whether anything is shown and splits the height with animated weights. ForecastContent works out
 * a minimum column width from the enabled wind widgets and passes it, with the available width, to
 * ForecastBoxContent. Each ForecastWindowColumn drives one animation progress from hasAlerts and
 * derives its fades, icon size and temperature scale from it, while its measure policy places six
 * child cells. WindCell, WindArrowIcon and PrecipCell draw the wind and precipitation details for
 * one window at fixed heights.
 */
package app.ui.compose

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp

import app.alerts.AlertBanner
import app.weather.event.ForecastEntry
import app.data.weather.WeatherIcons
import app.forecast.chip.ForecastChipUiState
import app.forecast.chip.ForecastWindow
import app.theme.getScaleFactors
import app.theme.LocalColors
import app.theme.LocalTypography
import app.ui.main.AmPmState
import app.ui.main.createDecimalFormat
import app.ui.main.is24Mode
import app.data.weather.toDisplayOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Navigation
import app.ui.main.WeatherColors
import app.ui.main.WidgetVisibilityPrefs
import com.alvenix.helio.R
import com.alvenix.helio.domain.models.HourlyForecastItem
import com.alvenix.helio.domain.models.IconStyle
import com.alvenix.helio.domain.models.MeasurementSystem
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import com.alvenix.helio.domain.models.TemperatureUnit
import app.weather.WindDirectionRes
import kotlin.math.max

/**
 * Lays out the forecast windows; the minimum column width grows with the enabled wind widgets.
 */
@Composable
fun ForecastContent(
    windows: List<HourlyForecastItem>,
    temperatureUnit: TemperatureUnit,
    measurementSystem: MeasurementSystem,
    iconStyle: IconStyle,
    ampmState: AmPmState,
    widgets: WidgetVisibilityPrefs,
    hasAlerts: Boolean,
    animate: Boolean,
    modifier: Modifier,
) {
    val density = getScaleFactors()

    // The suffix is resolved here only so its character count can size the wind block; WindCell
    // resolves the same string again for display.
    val windSuffix = stringResource(
        id = if (measurementSystem == MeasurementSystem.METRIC) R.string.unit_wind_speed_metric
        else R.string.unit_wind_speed_imperial
    )

    val showDirLabel = widgets.windDirectionLabel
    val showUnitLabel = widgets.windSpeedUnit
    // Either label switches WindCell to its two-line layout, so the width estimate below must take
    // the same branch as WindCell does.
    val hasWindLabels = showDirLabel || showUnitLabel

    // Minimum column width
    val touchTargetMinCol = density.weatherScale * 40f

    // Approximate width in dp of one label character, scaled with the label text.
    val charWidth = density.labelScale * 7f
    // Estimates the wind cell width in dp and gives 0 when wind speed is hidden, so the
    // touch-target floor decides. Without labels it allows four characters plus the arrow plus 6
    // of padding: labelScale 1 with the arrow on gives 4×7+18+6 = 52.
    val windBlockWidth = run {
        if (!widgets.windSpeed) return@run 0f
        val arrowDp = if (widgets.windArrow) ArrowIconSize.value else 0f
        if (!hasWindLabels) {
            return@run 4f * charWidth + arrowDp + 6f
        }
        // With labels the cell has two lines, so the width is the wider of the
        // arrow-plus-direction line and the number-plus-unit line. unitDp is a character count
        // (suffix length plus the space) and is multiplied by charWidth together with numDp. With
        // charWidth 7, the arrow, both labels and a 4-character suffix, the top line is 18+21 =
        // 39, the bottom line is (4+5)×7 = 63, and the result is 69.
        val dirDp = if (showDirLabel) 3f * charWidth else 0f
        val unitDp = if (showUnitLabel) windSuffix.length.toFloat() + 1f else 0f
        val numDp = 4f
        max(arrowDp + dirDp, (numDp + unitDp) * charWidth) + 6f
    }
    // With weatherScale 1 the floor is 40, so the 69 above wins, while hiding wind speed leaves
    // 40.
    val columnWidth = max(touchTargetMinCol, windBlockWidth)

    // BoxWithConstraints exposes maxWidth, which is passed down with the column width so the
    // content can work with the space actually available.
    BoxWithConstraints(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        ForecastBoxContent(
            maxWidth, columnWidth, windows, widgets, hasWindLabels,
            temperatureUnit, measurementSystem, iconStyle, ampmState, hasAlerts, animate,
        )
    }
}

@Composable
fun ForecastWindowColumn(
    window: ForecastWindow,
    temperatureUnit: TemperatureUnit,
    measurementSystem: MeasurementSystem,
    iconStyle: IconStyle,
    ampmState: AmPmState,
    widgets: WidgetVisibilityPrefs,
    hasAlerts: Boolean,
    animate: Boolean,
    windBarHeight: Dp,
    precipBarHeight: Dp,
    modifier: Modifier,
) {
    val displayOptions = iconStyle.toDisplayOptions()
    val iconTint = if (displayOptions.tinted) LocalColors.current.textPrimary else Color.Unspecified
    val is24h = is24Mode(ampmState)
    // Remembered per clock mode. "HH" gives two-digit 24-hour hours, and "ha" gives the hour with
    // an AM/PM marker.
    val timeFormatter = remember(is24h) { DateTimeFormatter.ofPattern(if (is24h) "HH" else "ha") }
    val tempFormatter = remember { createDecimalFormat("#") }

    val rawTempF = window.tempAvg
    val windKmh = window.windMax
    val windDirection = window.windDirectionDegrees
    // Celsius shows the stored value unchanged, and Fahrenheit applies ×9/5+32, so 20 becomes 68.
    val tempDisplay = when (temperatureUnit) {
        TemperatureUnit.CELSIUS -> rawTempF
        TemperatureUnit.FAHRENHEIT -> rawTempF * 9f / 5f + 32f
    }
    val tempText = tempFormatter.format(tempDisplay) + "\u00b0"

    // One progress value from 0 to 1 drives every alert-related change in this column. The 0 ms
    // tween makes it jump straight to its target when animate is false.
    val visibilityState = animateFloatAsState(
        targetValue = if (hasAlerts) 1f else 0f,
        animationSpec = tween(durationMillis = if (animate) 500 else 0),
        label = "newForecastColumnProgress",
    )
    // The two alphas split the progress into halves so they never overlap. At 0.25, forecastAlpha
    // is 0.5 and alertsAlpha is 0. forecastAlpha reaches 0 at 0.5, which is where alertsAlpha
    // starts rising to reach 1 at 1.0.
    val forecastAlpha = (1f - visibilityState.value * 2f).coerceIn(0f, 1f)
    val alertsAlpha = ((visibilityState.value - 0.5f) * 2f).coerceIn(0f, 1f)
    // As progress goes from 0 to 1, the icon shrinks from 32 to 28 dp and the temperature scales
    // from 1 to 0.75; halfway gives 30 dp and 0.875.
    val iconSize = lerp(ExpandedIconSize, CollapsedIconSize, visibilityState.value)
    val tempScale = 1f - visibilityState.value * 0.25f
    val forecastTimeStyle = LocalTypography.current.forecastTime.copy(
        color = LocalColors.current.textSecondary,
    )
    val tempTextStyle = LocalTypography.current.forecastTemp.copy(
        color = LocalColors.current.textPrimary,
    )
    // Every condition is checked here, so the !! uses in the arrow cell cannot fail. The arrow
    // needs the wind speed and arrow widgets on, a positive speed and a known direction.
    val hasArrow = widgets.windSpeed && widgets.windArrow &&
        windKmh != null && windKmh > 0f && windDirection != null

    // Children are placed by a policy that follows the alert animation progress
    val measurePolicy = remember(visibilityState) { ForecastMeasurePolicy(visibilityState) }

    // The measure policy receives these six children in this order: time, icon, temperature, wind
    // cell, wind arrow, precipitation.
    Layout(
        content = {
            // Time
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.TopStart,
            ) {
                Text(
                    text = window.startTime.format(timeFormatter),
                    maxLines = 1,
                    style = forecastTimeStyle,
                )
            }

            // Icon (animated size)
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.TopStart,
            ) {
                Icon(
                    painter = painterResource(
                        id = WeatherIcons.getWeatherIcon(window.weatherCode, window.isDay, displayOptions)
                    ),
                    contentDescription = null,
                    modifier = Modifier.size(iconSize),
                    tint = iconTint,
                )
            }

            // Temperature
            Box(
                modifier = Modifier.graphicsLayer { scaleX = tempScale; scaleY = tempScale },
                contentAlignment = Alignment.TopStart,
            ) {
                // The scale is applied in the parent's graphicsLayer, so it changes only the
                // drawing; the measured size stays that of the unscaled text.
                Text(
                    text = tempText,
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    style = tempTextStyle,
                )
            }

            // Wind cell (animated fade in/out)
            Box(
                modifier = Modifier.graphicsLayer { alpha = forecastAlpha },
                contentAlignment = Alignment.TopStart,
            ) {
                // Always composed and hidden only through alpha, so it keeps its measured size
                // while fading.
                WindCell(
                    speed = windKmh,
                    gusts = window.windGustsMax,
                    directionDeg = windDirection,
                    widgets = widgets,
                    measurementSystem = measurementSystem,
                    height = windBarHeight,
                )
            }

            // Wind arrow (animated fade in/out)
            Box(
                modifier = Modifier.graphicsLayer { alpha = alertsAlpha },
                contentAlignment = Alignment.TopStart,
            ) {
                // The surrounding box is emitted even when there is no arrow, so the policy still
                // receives six children.
                if (hasArrow) {
                    WindArrowIcon(
                        speedKmh = windKmh!!,
                        gustsKmh = window.windGustsMax,
                        directionDeg = windDirection!!,
                    )
                }
            }

            // Precipitation
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.TopStart,
            ) {
                // The cell fixes its own height to precipBarHeight, so columns given the same
                // value line up.
                PrecipCell(
                    windowPrecip = window.precipitationSum,
                    snowfallCm = window.snowfallSum,
                    iconStyle = iconStyle,
                    height = precipBarHeight,
                )
            }
        },
        modifier = modifier,
        measurePolicy = measurePolicy,
    )
}

@Composable
fun NewForecastView(
    windows: List<HourlyForecastItem>,
    temperatureUnit: TemperatureUnit,
    measurementSystem: MeasurementSystem,
    iconStyle: IconStyle,
    ampmState: AmPmState,
    widgets: WidgetVisibilityPrefs,
    alerts: List<ForecastEntry>,
    now: LocalDateTime,
    animate: Boolean,
    forecastChipState: ForecastChipUiState?,
    onAlertAction: (Any?) -> Unit,
    onForecastChipAction: (Any?) -> Unit,
    showForecastSection: Boolean,
    modifier: Modifier,
) {
    // A chip state on its own counts as active, so the banner section opens even when the alert
    // list is empty.
    val alertsActive = alerts.isNotEmpty() || forecastChipState != null
    // With nothing to show, an empty box still applies the modifier, so the caller's size and
    // placement are kept.
    if (windows.isEmpty() && !alertsActive) {
        Box(modifier = modifier)
        return
    }

    val animDurationMs = if (animate) 500 else 0
    // With alerts the two sections share the height 1:1. Without them the forecast gets 2 against
    // 0.0001, which leaves the banner almost no height. Compose's weight modifier requires a
    // positive value, so the collapsed weight is 0.0001 rather than 0.
    val forecastSectionWeight by animateFloatAsState(
        targetValue = if (alertsActive) 1f else 2f,
        animationSpec = tween(durationMillis = animDurationMs),
        label = "newForecastWeight",
    )
    val alertsSectionWeight by animateFloatAsState(
        targetValue = if (alertsActive) 1f else 0.0001f,
        animationSpec = tween(durationMillis = animDurationMs),
        label = "newAlertsWeight",
    )


    // Clipping comes before the background, so the overlay colour is drawn inside the rounded 16
    // dp corners.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(16.dp))
            .background(LocalColors.current.overlay),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // When the forecast is skipped, the banner is the only weighted child and fills the
            // whole column whatever its weight.
            if (showForecastSection && windows.isNotEmpty()) {
                ForecastContent(
                    windows = windows,
                    temperatureUnit = temperatureUnit,
                    measurementSystem = measurementSystem,
                    iconStyle = iconStyle,
                    ampmState = ampmState,
                    widgets = widgets,
                    hasAlerts = alertsActive,
                    animate = animate,
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(forecastSectionWeight),
                )
            }
            AlertBanner(
                alerts = alerts,
                now = now,
                onDismiss = onAlertAction,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(alertsSectionWeight),
                compact = animate,
                fallbackAlert = forecastChipState,
                onDismissAll = onForecastChipAction,
            )
        }
    }
}

private val AlertIconSize: Dp = 22.dp
private val ForecastIconSize: Dp = 38.dp
private val ArrowIconSize: Dp = 18.dp
private val PrecipIconSize: Dp = 20.dp
private val ExpandedIconSize: Dp = 32.dp
private val CollapsedIconSize: Dp = 28.dp

/** Zero to three rain or snow marks, depending on the precipitation amount. */
@Composable
private fun PrecipCell(
    windowPrecip: Float,
    snowfallCm: Float,
    iconStyle: IconStyle,
    height: Dp,
) {
    val displayOptions = iconStyle.toDisplayOptions()
    // Snow is shown only when it is nonzero and at least the total. With precipitation 1.2 and
    // snowfall 1.5, snow is shown with the value 1.5, which gives two marks.
    val showSnowIcons = snowfallCm > 0f && snowfallCm >= windowPrecip
    val precipMm = if (showSnowIcons) snowfallCm else windowPrecip
    // Values of 0 or less give none, below 0.5 give one, below 2.0 give two, and anything else
    // gives three; exactly 0.5 gives two.
    val dropCount = when {
        precipMm <= 0f -> 0
        precipMm < 0.5f -> 1
        precipMm < 2.0f -> 2
        else -> 3
    }
    Box(
        modifier = Modifier.height(height),
        contentAlignment = Alignment.Center,
    ) {
        // Returning from the box still leaves it at its fixed height, so empty cells keep the row
        // aligned.
        if (dropCount <= 0) return@Box
        val drawableRes = WeatherIcons.getWeatherResource(
            if (showSnowIcons) "snowflake" else "raindrop",
            displayOptions,
        )
        val tint = if (displayOptions.tinted) {
            LocalColors.current.textPrimary
        } else {
            Color.Unspecified
        }
        // Negative spacing makes the 20 dp icons overlap. With -14, each further raindrop starts 6
        // dp after the previous one, so three drops span 32 dp.
        val spacing = if (showSnowIcons) (-13).dp else (-14).dp
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.spacedBy(spacing),
            verticalAlignment = Alignment.Top,
        ) {
            repeat(dropCount) {
                Icon(
                    painter = painterResource(id = drawableRes),
                    contentDescription = null,
                    modifier = Modifier.size(PrecipIconSize),
                    tint = tint,
                )
            }
        }
    }
}

@Composable
private fun WindArrowIcon(
    speedKmh: Float,
    gustsKmh: Float?,
    directionDeg: Int,
) {
    val vector = Icons.Filled.Navigation
    // The colour is picked by WeatherColors from gusts and speed together; gusts may be null and
    // is passed on as is.
    val tint = WeatherColors.colorForRisk(gustsKmh, speedKmh)
    // The rotation adds 180 degrees to the direction, clockwise: 0 turns the upward navigation
    // glyph to point down, and 90 turns it to point left.
    Icon(
        imageVector = vector,
        contentDescription = null,
        modifier = Modifier
            .size(ArrowIconSize)
            .rotate(directionDeg.toFloat() + 180f),
        tint = tint,
    )
}

@Composable
private fun WindCell(
    speed: Float?,
    gusts: Float?,
    directionDeg: Int?,
    widgets: WidgetVisibilityPrefs,
    measurementSystem: MeasurementSystem,
    height: Dp,
) {
    val showDirLabel = widgets.windDirectionLabel
    val showUnitLabel = widgets.windSpeedUnit
    // This is the same test as hasWindLabels in ForecastContent. The two must agree, or the
    // estimated column width will not match the layout drawn here.
    val isIorJ = showDirLabel || showUnitLabel

    Box(
        modifier = Modifier.height(height),
        contentAlignment = Alignment.Center,
    ) {
        // These early returns leave an empty box of the given height.
        if (!widgets.windSpeed) return@Box
        if (speed == null || speed <= 0f) return@Box

        // Metric shows the stored speed, and imperial multiplies it by 2.23694, so 10 is shown as
        // "22.4".
        val displaySpeed = when (measurementSystem) {
            MeasurementSystem.METRIC -> speed
            MeasurementSystem.IMPERIAL -> speed * 2.23694f
        }
        val windSpeedText = createDecimalFormat("#.#").format(displaySpeed)
        // Speeds that round to "0" at one decimal, such as 0.04, draw nothing, just as a zero
        // speed does above.
        if (windSpeedText == "0") return@Box

        // Unlike hasArrow in the column, this does not test the speed again, because a
        // non-positive speed has already returned.
        val showArrow = widgets.windArrow && directionDeg != null

        val textStyle = LocalTypography.current.forecastTime.copy(
            color = LocalColors.current.textSecondary,
        )

        if (!isIorJ) {
            // No direction label or units: [Arrow] [Number]
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (showArrow) {
                    WindArrowIcon(speed, gusts, directionDeg!!)
                }
                Text(text = windSpeedText, maxLines = 1, style = textStyle)
            }
        } else {
            // Direction label and/or units: [Arrow] [Direction] above [Number Unit]
            val dirLabelRes = WindDirectionRes.forDegrees(directionDeg)
            // A resource id of 0 from forDegrees, including for a null direction, means no label,
            // and the direction text is then left out.
            val dirLabel = if (dirLabelRes != 0) stringResource(id = dirLabelRes) else null
            // The unit is joined with a space, which matches the extra character counted in the
            // width estimate.
            val wSpeedCellText = buildString {
                append(windSpeedText)
                if (showUnitLabel) {
                    append(" ")
                    append(
                        stringResource(
                            id = if (measurementSystem == MeasurementSystem.METRIC)
                                R.string.unit_wind_speed_metric else R.string.unit_wind_speed_imperial
                        )
                    )
                }
            }
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // This line is empty when there is neither an arrow nor a direction label, leaving
                // only the speed line visible.
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.spacedBy(2.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    if (showArrow) {
                        WindArrowIcon(speed, gusts, directionDeg!!)
                    }
                    if (showDirLabel && dirLabel != null) {
                        Text(text = dirLabel, maxLines = 1, style = textStyle)
                    }
                }
                Text(text = wSpeedCellText, maxLines = 1, style = textStyle)
            }
        }
    }
}
