/*
 * Composable building blocks for the main weather screen: a date card with optional settings and
 * update controls, the forecast-and-alerts section, sun and moon rows, the current temperature
 * readout, and colour-banded humidity and UV chips. TopRow places the clock card and DateCard side
 * by side. SunRow turns raw sun times and day length into display strings and hands them to one of
 * several row layouts. ForecastWithAlertsSection is the only function here that reads view models:
 * it collects their flows, drops alerts that are no longer current against a ticking clock, and
 * passes the rest to NewForecastView with dismiss callbacks. The chips pick a colour from a value
 * band and pass it, with tooltip text and an analytics kind, to WeatherChip.
 */
package app.ui.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.ui.res.painterResource
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.alvenix.helio.R
import app.weather.event.AlertSignature
import java.time.LocalDate
import app.forecast.chip.ForecastChipUiState
import app.update.ui.ListMode
import app.update.ui.SettingsBadgeOverlay
import app.update.ui.UpdateAvailableChip
import app.theme.HelioTheme
import java.util.Locale
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import com.alvenix.helio.domain.models.HourlyForecastItem
import app.ui.compose.NewForecastView
import com.alvenix.helio.domain.models.IconStyle
import com.alvenix.helio.domain.models.MeasurementSystem
import com.alvenix.helio.domain.models.TemperatureUnit
import com.alvenix.helio.ui.main.alerts.AlertsViewModel
import com.alvenix.helio.ui.main.forecast.ForecastChipViewModel
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import app.theme.LocalColors
import app.theme.LocalTypography
import com.alvenix.helio.domain.models.MoonData
import app.data.weather.DisplayOptions
import app.data.weather.WeatherIcons
import app.data.weather.toDisplayOptions
import java.time.format.DateTimeFormatter
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import app.analytics.ChipKind
import kotlin.math.roundToInt
import kotlinx.coroutines.launch


/**
 * Card showing the weekday, the day of month, and the month with the year, each formatted from
 * state.date in the device's default locale. The settings button, its list-mode badge and the
 * update chip appear only when onSettingsClick is non-null. Passing null hides that whole corner
 * row, including the update chip even when updateAvailable is true.
 */
@Composable
fun DateCard(
    state: DateUiState,
    modifier: Modifier,
    onSettingsClick: (() -> Unit)?,
    listMode: ListMode,
    updateAvailable: Boolean,
    onUpdateClick: () -> Unit
) {
    val day = state.date.dayOfWeek.getDisplayName(java.time.format.TextStyle.FULL, Locale.getDefault())
    // dayOfMonth.toString() adds no zero padding, so the fifth day shows as "5", not "05".
    val day2 = state.date.dayOfMonth.toString()
    // The month name and the year are joined with ", " into one line, so the card has three text
    // lines in total.
    val monthYear = state.date.month.getDisplayName(java.time.format.TextStyle.FULL, Locale.getDefault()) + ", " + state.date.year
    // The card is clipped to rounded corners before the overlay background is drawn, so the colour
    // stays inside the rounded shape. Swapping the two modifiers would paint square corners behind
    // the clip.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(16.dp))
            .background(color = HelioTheme.colors.overlay),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            BasicText(
                text = day,
                style = HelioTheme.typography.dateDayOfWeek.copy(
                    color = HelioTheme.colors.textPrimary,
                    textAlign = TextAlign.Center
                )
            )
            BasicText(
                text = day2,
                style = HelioTheme.typography.dateNumber.copy(
                    color = HelioTheme.colors.textPrimary,
                    textAlign = TextAlign.Center
                ),
                modifier = Modifier.padding(top = 8.dp)
            )
            BasicText(
                text = monthYear,
                style = HelioTheme.typography.dateMonthYear.copy(
                    color = HelioTheme.colors.textPrimary,
                    textAlign = TextAlign.Center
                )
            )
        }
        if (onSettingsClick != null) {
            // The row is aligned to the card's bottom-end corner inside the Box, so it overlaps
            // the centred date column instead of pushing it aside.
            Row(
                modifier = Modifier.align(Alignment.BottomEnd),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (updateAvailable) {
                    UpdateAvailableChip(onUpdateClick)
                }
                // This 40 dp box matches the button's size and gives the badge a fixed corner to
                // align to. The icon is only 20 dp, so the touch area is larger than the visible
                // glyph.
                Box(modifier = Modifier.size(40.dp), contentAlignment = Alignment.TopStart) {
                    IconButton(onClick = onSettingsClick, modifier = Modifier.size(40.dp)) {
                        Icon(
                            painter = painterResource(R.drawable.ic_settings),
                            contentDescription = stringResource(R.string.settings_desc),
                            tint = HelioTheme.colors.textPrimary.copy(alpha = 0.4f),
                            modifier = Modifier.size(20.dp)
                        )
                    }
                    // Badge for the current list mode, drawn over the settings button's top-end corner.
                    SettingsBadgeOverlay(
                        mode = listMode,
                        modifier = Modifier.align(Alignment.TopEnd)
                    )
                }
            }
        }
    }
}

/**
 * Bullet separator whose size follows scale.
 */
@Composable
fun DotDivider(scale: Float = 1.0f) {
    val baseStyle = HelioTheme.typography.sunLabel
    // Scales the text size rather than the colour; scale 0.5 halves the label size and 1.0
    // keeps it.
    val fontSize = baseStyle.fontSize * scale
    val style = baseStyle.copy(
        color = HelioTheme.colors.divider,
        fontSize = fontSize
    )
    // The horizontal padding stays a fixed 4 dp at every scale; only the bullet glyph shrinks or
    // grows.
    BasicText("•", style = style, modifier = Modifier.padding(horizontal = 4.dp))
}



/**
 * Shows the hourly forecast, the active weather alerts and the forecast chip in one
 * NewForecastView. Both view models default to Hilt-provided instances, so callers normally pass
 * only the display settings and the forecast list. When there is nothing to show, the section
 * either disappears or leaves an empty Spacer with the same modifier, depending on
 * keepSpaceWhenEmpty.
 */
@Composable
fun ForecastWithAlertsSection(
    amPmState: AmPmState,
    temperatureUnit: TemperatureUnit,
    measurementSystem: MeasurementSystem,
    iconStyle: IconStyle,
    widgetSettings: WidgetVisibilityPrefs,
    modifier: Modifier,
    isHourly: Boolean,
    keepSpaceWhenEmpty: Boolean,
    forecasts: List<HourlyForecastItem>,
    alertsViewModel: AlertsViewModel = hiltViewModel(),
    forecastChipVm: ForecastChipViewModel = hiltViewModel()
) {
    val alerts by alertsViewModel.alerts.collectAsState()
    val animationsEnabled by alertsViewModel.animationsEnabled.collectAsState()
    // nowTick drives the expiry filter below. Each new tick re-runs the filter, so an alert drops
    // out on the first tick after its end time even when the alert data itself has not changed.
    val now by alertsViewModel.nowTick.collectAsState()
    // A null chip means there is no forecast chip to show; a non-null chip is enough on its own to
    // keep the section visible.
    val chip by forecastChipVm.state.collectAsState()
    // For example, with now at 14:00, an alert ending at 15:00 is kept and one ending at 13:59 is
    // dropped. An alert with no end time that starts at 14:00 is kept, because isBefore is false
    // for equal instants, while one that started at 13:00 is dropped.
    val activeAlerts = remember(alerts, now) {
        // An alert with an expiry stays until that expiry has passed; one without
        // an expiry stays while its start time is not yet in the past.
        alerts.filter { alert ->
            alert.endTime?.let { expiry -> now.isBefore(expiry) }
                ?: !alert.eventStartTime.isBefore(now)
        }
    }

    // The view is skipped only when all three are absent: not in hourly mode, no active alerts and
    // no chip. In hourly mode it is always composed, even when forecasts is empty.
    if (!isHourly && activeAlerts.isEmpty() && chip == null) {
        // Nothing to show: optionally keep the section's space with an empty spacer.
        if (keepSpaceWhenEmpty) {
            Spacer(modifier)
        }
    } else {
        // The dismiss lambdas are remembered per view model, so the same instances are reused
        // across recompositions. They cast their argument to AlertSignature and
        // ForecastChipUiState, so NewForecastView must pass exactly those types; any other value
        // makes the cast throw. showForecastSection follows isHourly, so alerts or the chip can
        // appear without forecast rows.
        NewForecastView(
            windows = forecasts,
            temperatureUnit = temperatureUnit,
            measurementSystem = measurementSystem,
            iconStyle = iconStyle,
            ampmState = amPmState,
            widgets = widgetSettings,
            alerts = activeAlerts,
            now = now,
            animate = animationsEnabled,
            forecastChipState = chip,
            onAlertAction = remember(alertsViewModel) { { signature: Any? -> alertsViewModel.dismiss(signature as AlertSignature) } },
            onForecastChipAction = remember(forecastChipVm) { { chip: Any? -> forecastChipVm.dismiss((chip as ForecastChipUiState).targetDate) } },
            showForecastSection = isHourly,
            modifier = modifier
        )
    }
}


/**
 * Grid layout variant: shows the items in a single row of equally weighted
 * cells, separated by dot dividers.
 */
@Composable
fun GridRow(
    items: List<Pair<Int, String>>,
    showText: Boolean
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Each cell gets equal weight, and a divider follows every item except the last, so three
        // items produce two dots. The dividers are unweighted, so their width is taken first and
        // the cells share what remains.
        items.forEachIndexed { idx, (iconRes, timeText) ->
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.Center
            ) {
                // showText is passed as the tint flag, so here it controls icon tinting rather
                // than whether text appears. autoSize lets long times shrink to fit the narrow
                // weighted cell.
                SunItem(
                    iconRes = iconRes,
                    text = timeText,
                    tinted = showText,
                    autoSize = true
                )
            }
            if (idx < items.lastIndex) {
                DotDivider()
            }
        }
    }
}

/**
 * Humidity chip whose colour comes from comparing humidity against one of four bands selected by
 * chip. The same value text, with the unit_percent suffix, feeds both the tooltip and the visible
 * label.
 */
@Composable
fun HumidityChip(chip: Float, humidity: Int) {
    // The comfortable humidity band shifts upward as the temperature drops.
    val range = when {
        // Each band's bounds are inclusive. For example, chip = 5f selects 45..70, so humidity 44
        // is shown in amber, 70 stays green and 71 turns blue.
        chip >= 10f -> 40..60
        chip >= 0f -> 45..70
        // The thresholds are checked top-down and the first match wins: chip = -10f still falls in
        // 55..80, while -10.5f drops to 65..90.
        chip >= -10f -> 55..80
        else -> 65..90
    }
    val color = when {
        humidity < range.first -> aqiModerateColor    // Too dry
        humidity > range.last -> blueColor           // Too humid
        else -> aqiExcellentColor                    // Comfortable
    }
    val valueLabel = "$humidity${stringResource(R.string.unit_percent)}"
    val state = stringResource(R.string.chip_humidity_tooltip, valueLabel)
    // The label uses 80% of the labelLarge size in the scheme's primary colour, so it sits smaller
    // than a standard Material label.
    val baseStyle = MaterialTheme.typography.labelLarge
    val style = baseStyle.copy(
        color = MaterialTheme.colorScheme.primary,
        fontSize = MaterialTheme.typography.labelLarge.fontSize * 0.8f
    )
    WeatherChip(
        colors = toChipColors(color),
        tooltipText = state,
        kind = ChipKind.CHIP_HUMIDITY
    ) {
        // The no-break space keeps the label and the value on one line.
        Text(text = stringResource(R.string.chip_humidity_label) + "\u00A0" + valueLabel, style = style)
    }
}



/**
 * Icon and text pair used in the sun and moon rows. scale multiplies the font size, the icon size
 * and the gap together, so scale 0.5 gives a 12 dp icon, a 3 dp gap and half the sunValue font
 * size. When tinted is true the icon takes the primary text colour; otherwise the drawable keeps
 * its own colours.
 */
@Composable
fun SunItem(
    iconRes: Int,
    text: String,
    tinted: Boolean,
    autoSize: Boolean,
    scale: Float = 1f
) {
    val baseSize = LocalTypography.current.sunValue.fontSize
    val scaledSize = baseSize * scale
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(6.dp * scale)
    ) {
        // contentDescription is null, so screen readers skip the icon and read only the text
        // beside it.
        Icon(
            painter = painterResource(iconRes),
            modifier = Modifier.size(24.dp * scale),
            tint = if (tinted) LocalColors.current.textPrimary else Color.Unspecified,
            contentDescription = null
        )
        // The text is limited to one line. With autoSize on, the font steps down from the scaled
        // size toward 8 sp to fit. Text that still does not fit, or any overflow when autoSize is
        // off, is cut with an ellipsis.
        BasicText(
            text = text,
            style = LocalTypography.current.sunValue.copy(
                color = LocalColors.current.textPrimary,
                fontSize = scaledSize
            ),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            autoSize = if (autoSize) {
                TextAutoSize.StepBased(
                    minFontSize = 8.sp,
                    maxFontSize = scaledSize
                )
            } else null
        )
    }
}

/**
 * Sunrise, sunset and day length in one evenly spaced row, separated by two dot dividers. Each
 * icon is looked up by name through WeatherIcons with the given display options, which also supply
 * the tint flag.
 */
@Composable
fun SunOnlyRow(
    modifier: Modifier,
    sunrise: String,
    sunset: String,
    daylight: String,
    displayOptions: DisplayOptions
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceEvenly
    ) {
        SunItem(WeatherIcons.getIconByName("sunrise", displayOptions), sunrise, displayOptions.tinted, autoSize = true)
        DotDivider()
        SunItem(WeatherIcons.getIconByName("sunset", displayOptions), sunset, displayOptions.tinted, autoSize = true)
        DotDivider()
        SunItem(WeatherIcons.getIconByName("daylight", displayOptions), daylight, displayOptions.tinted, autoSize = true)
    }
}

// sun card: sun only, moon only, or sun and moon either inline or in a grid
@Composable
fun SunRow(
    sunState: SunState,
    ampmState: AmPmState,
    iconStyle: IconStyle,
    data: MoonData?,
    showSun: Boolean,
    inline: Boolean = false
) {
    // When neither the sun nor the moon is to be shown, the card emits nothing at all, not even
    // its background.
    if (!showSun && data == null) return

    // The pattern follows is24Mode. "HH:mm" renders 18:05, while the 12-hour pattern renders 06:05
    // PM in an English locale, with a zero-padded hour.
    val pattern = if (is24Mode(ampmState)) "HH:mm" else "hh:mm a"
    val formatter = DateTimeFormatter.ofPattern(pattern)

    // A missing time shows as --:--, so the row keeps its shape when there is no sunrise or sunset
    // value.
    val sunrise = sunState.sunriseTime?.format(formatter) ?: "--:--"
    val sunset = sunState.sunsetTime?.format(formatter) ?: "--:--"

    val lengthVal = sunState.dayLength
    // toHoursPart and toMinutesPart split the duration into whole hours and leftover minutes, so
    // 13 h 25 min gives hours 13 and minutes 25. A null day length counts as zero for both.
    val hours = lengthVal?.toHoursPart() ?: 0
    val minutes = lengthVal?.toMinutesPart() ?: 0
    val context = LocalContext.current
    // The branches pick the shortest fitting text: 13 h 0 min uses the hours-only resource, 0 h 40
    // min uses the minutes-only resource, and a zero or null length shows "--".
    val daylight = when {
        hours > 0 && minutes > 0 -> stringResource(R.string.duration_hours_minutes, hours, minutes)
        hours > 0 -> context.getString(R.string.duration_hours, hours)
        minutes > 0 -> context.getString(R.string.duration_minutes, minutes)
        else -> "--"
    }
    val displayOpts = iconStyle.toDisplayOptions()

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(LocalColors.current.overlay),
        contentAlignment = Alignment.TopStart
    ) {
        // All variants below share this padding, so switching between the sun-only, moon-only and
        // combined layouts keeps the same insets.
        val contentModifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 12.dp)

        // Reaching this with data null means showSun is true, because the early return above
        // already covers the case where both are off.
        if (data == null) {
            SunOnlyRow(contentModifier, sunrise, sunset, daylight, displayOpts)
            return@Box
        }

        // Moon data is present but the sun is turned off. inline is passed on, so the moon row can
        // choose its own arrangement.
        if (!showSun) {
            MoonOnlyRow(contentModifier, data, formatter, displayOpts, inline)
            return@Box
        }

        // Both the sun and the moon are shown. inline picks the combined single-line layout,
        // otherwise the grid is used. Both layouts get the same formatter, so moon times follow
        // the sun's clock pattern.
        if (inline) {
            SunAndMoonInline(contentModifier, sunrise, sunset, daylight, data, formatter, displayOpts)
        } else {
            SunAndMoonGrid(contentModifier, sunrise, sunset, daylight, data, formatter, displayOpts)
        }
    }
}



    // Current temperature in the chosen unit with its degree sign. When asked
    // for and available, the feels-like value follows, with a tooltip that
    // opens on click.
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun TemperatureText(
        currentTemp: Float,
        feelsLike: Float?,
        showFeelsLike: Boolean,
        tempUnit: TemperatureUnit,
        modifier: Modifier = Modifier,
    ) {
        // The input is treated as Celsius and converted only when another unit is chosen: 20
        // becomes 20 × 9 / 5 + 32 = 68.
        val convert = { t: Float ->
            if (tempUnit == TemperatureUnit.CELSIUS) t else t * 9f / 5f + 32f
        }
        // toInt truncates toward zero rather than rounding, so 21.9 shows as 21 and -3.7 shows as
        // -3.
        val displayTemp = convert(currentTemp).toInt()
        val degreeStr = LocalContext.current.getString(R.string.unit_degree)
        val displayFeelsLike = feelsLike?.let { convert(it).toInt() }
        // The feels-like part appears only when it is requested and a value exists. A null
        // feelsLike hides it even when showFeelsLike is true.
        val showFeelsLikeLabel = showFeelsLike && displayFeelsLike != null

        // Each child is tagged with a layoutId. The apparent child exists only while the
        // feels-like label is shown, so the measure policy receives either two or three children.
        Layout(
            measurePolicy = measurePolicy,
            content = {
                BasicText(
                    text = formatTemperature(displayTemp),
                    style = LocalTypography.current.weatherTemp.copy(
                        color = LocalColors.current.textPrimary
                    ),
                    modifier = Modifier.layoutId("main_digit")
                )

                BasicText(
                    text = degreeStr,
                    style = LocalTypography.current.weatherTempDegree.copy(
                        color = LocalColors.current.textPrimary
                    ),
                    modifier = Modifier.layoutId("main_degree")
                )

                if (showFeelsLikeLabel) {
                    // The visible label is the feels-like number followed by the degree resource.
                    // The tooltip instead wraps the bare number in the weather_feels_like string.
                    val tooltipText = "${formatTemperature(displayFeelsLike)}${degreeStr}"
                    // These remembered values sit inside the conditional, so their state is
                    // created when the feels-like label appears and discarded when it is hidden.
                    val tooltipState = rememberTooltipState()
                    val scope = rememberCoroutineScope()
                    val tooltip = stringResource(R.string.weather_feels_like, formatTemperature(displayFeelsLike))
                    val containerColor = tooltipContainerColor()
                    val contentColor = LocalColors.current.textPrimary
                    val analytics = rememberMainScreenAnalytics()
                    Box(modifier = Modifier.layoutId("apparent")) {
                        TooltipBox(
                            positionProvider = TooltipDefaults.rememberPlainTooltipPositionProvider(),
                            tooltip = {
                                PlainTooltip(
                                    containerColor = containerColor,
                                    contentColor = contentColor,
                                ) {
                                    Text(text = tooltip)
                                }
                            },
                            state = tooltipState,
                        ) {
                            Box(modifier = Modifier.clickable {
                                // TooltipState.show suspends, so it needs a coroutine. Logging
                                // runs first so the click is counted even while show is still
                                // suspended.
                                analytics.logTooltipShown(ChipKind.FEELS_LIKE)
                                scope.launch {
                                    tooltipState.show()
                                }
                            }, contentAlignment = Alignment.Center) {
                                Text(
                                    text = tooltipText,
                                    style = MaterialTheme.typography.displaySmall.copy(
                                        color = LocalColors.current.textPrimary
                                    )
                                )
                            }
                        }
                    }
                }
            },
            modifier = modifier.fillMaxWidth()
        )
    }

    /**
     * Header row in which the clock card takes 2.8 parts of the width and the date card takes 1
     * part. On a 380 dp row with the 16 dp gap, that gives about 268 dp and 96 dp. onSettingsClick
     * is non-null here, so the date card always shows its settings corner.
     */
    @Composable
    fun TopRow(
        time: TimeUiState,
        date: DateUiState,
        amPmState: AmPmState,
        sunOverlay: SunOverlayState,
        sunOnClockCard: Boolean,
        moonOverlay: MoonOverlayState,
        moonOnClockCard: Boolean,
        eastOnRight: Boolean,
        modifier: Modifier,
        onClockTap: (() -> Unit)?,
        onSettingsClick: () -> Unit,
        listMode: ListMode,
        updateChipVisible: Boolean,
        onUpdateChipTap: () -> Unit,
    ) {
        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top,
        ) {
            ClockCard(
                time,
                amPmState,
                sunOverlay,
                sunOnClockCard,
                moonOverlay,
                moonOnClockCard,
                eastOnRight,
                Modifier
                    .weight(2.8f)
                    .fillMaxHeight(),
                onClick = onClockTap,
            )

            DateCard(
                date,
                Modifier
                    .weight(1f)
                    .fillMaxHeight(),
                onSettingsClick,
                listMode,
                updateChipVisible,
                onUpdateChipTap,
            )
        }
    }

    /**
     * Chip that shows the UV index rounded to a whole number and coloured by the band it falls in.
     */
    @Composable
    fun UvChip(uvIndex: Float) {
        // roundToInt rounds halves upward, so 2.5 becomes 3 and takes the second band, while 2.4
        // stays at 2 in the first.
        val uv = uvIndex.roundToInt()
        // Chip colour by UV index band
        val color = when {
            // The bands are checked top-down with inclusive upper bounds: 0–2, 3–5, 6–7, 8–10,
            // then 11 and up. Negative values also fall into the first band.
            uv <= 2 -> sunColor
            uv <= 5 -> aqiModerateColor
            uv <= 7 -> aqiUnhealthySensitiveColor
            uv <= 10 -> aqiUnhealthyColor
            else -> aqiVeryUnhealthyColor
        }
        val colors = toChipColors(color)
        val accessibilityLabel = stringResource(R.string.chip_uv_tooltip, uv)
        // The label text is 80% of the weatherDetail size, drawn in the primary text colour.
        val style = LocalTypography.current.weatherDetail.copy(
            color = LocalColors.current.textPrimary,
            fontSize = LocalTypography.current.weatherDetail.fontSize * 0.8f
        )
        WeatherChip(
            colors = colors,
            tooltipText = accessibilityLabel,
            kind = ChipKind.CHIP_UV,
        ) {
            // The chip shows the same rounded value that selects the colour and fills the
            // tooltip.
            Text(
                text = stringResource(R.string.chip_uv_label) + "\u00A0" + uv,
                style = style
            )
        }
    }

/** A whole-degree temperature as shown on the weather card. */
private fun formatTemperature(value: Int?): String = value.toString()
