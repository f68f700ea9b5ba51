package app.ui.main

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.analytics.ChipKind
import app.update.ui.ListMode
import com.alvenix.helio.domain.models.TemperatureUnit
import app.util.roundToWhole
import com.google.android.play.core.appupdate.c_2
import com.alvenix.helio.R
import kotlinx.coroutines.launch

object WeatherSection {
    val sunRayColor: Color               = Color(0xFF4CAF50)
    val aqiModerate: Color               = Color(0xFFFFC107)
    val aqiUnhealthySensitive: Color     = Color(0xFFFF9800)
    val aqiUnhealthy: Color              = Color(0xFFF44336)
    val aqiVeryUnhealthy: Color          = Color(0xFF9C27B0)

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
        // Celsius passes through unchanged. Otherwise the value becomes Fahrenheit, so 20 becomes
        // 68 and -40 stays -40.
        val convert = { t: Float ->
            if (tempUnit == TemperatureUnit.Celsius) t else t * 9f / 5f + 32f
        }
        // toInt truncates toward zero rather than rounding, so 21.7 shows 21 and -3.6 shows -3.
        val displayTemp = convert(currentTemp).toInt()
        val degreeStr = LocalContext.current.getString(R.string.unit_degree)
        val displayFeelsLike = feelsLike?.let { convert(it).toInt() }
        // The feels-like part is drawn only when it was asked for and a value exists. A null
        // feelsLike hides it even if showFeelsLike is true.
        val showFeelsLikeLabel = showFeelsLike && displayFeelsLike != null

        // Each child carries a layout id so the measure policy can tell the digit, degree and
        // feels-like parts apart. An id renamed here has to match there.
        Layout(
            measurePolicy = DigitLayoutPolicy,
            content = {
                BasicText(
                    text = formatTemperature(displayTemp),
                    style = c_2.R(currentComposer).i.copy(
                        color = c_2.J(currentComposer).a
                    ),
                    modifier = Modifier.layoutId("main_digit")
                )

                BasicText(
                    text = degreeStr,
                    style = c_2.R(currentComposer).k.copy(
                        color = c_2.J(currentComposer).a
                    ),
                    modifier = Modifier.layoutId("main_degree")
                )

                if (showFeelsLikeLabel) {
                    val tooltipText = "${formatTemperature(displayFeelsLike)}${degreeStr}"
                    // This state and scope live only inside the branch, so they are dropped
                    // whenever the feels-like label is hidden and start fresh when it returns.
                    val tooltipState = rememberTooltipState()
                    val scope = rememberCoroutineScope()
                    val tooltip = stringResource(R.string.weather_feels_like, formatTemperature(displayFeelsLike))
                    val containerColor = tooltipContainerColor()
                    val contentColor = c_2.J(currentComposer).a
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
                                // TooltipState.show suspends, so it needs a coroutine. Tracking
                                // runs first so the click is counted even while show is still
                                // suspended.
                                scope.launch {
                                    analytics.trackHeroApparentClicked()
                                    tooltipState.show()
                                }
                            }, contentAlignment = Alignment.Center) {
                                Text(
                                    text = tooltipText,
                                    style = MaterialTheme.typography.displaySmall.copy(
                                        color = c_2.J(currentComposer).a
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

    @Composable
    fun TopRow(
        timeState: TimeUiState,
        dateState: DateUiState,
        amPmState: AmPmState,
        sunState: SunOverlayState,
        sunVisible: Boolean,
        moonState: MoonOverlayState,
        moonVisible: Boolean,
        showDate: Boolean,
        modifier: Modifier,
        onActionCenterClick: () -> Unit,
        onEditDateFormatClick: () -> Unit,
        dateListMode: ListMode?,
        dateFormatCollapsed: Boolean,
        onDateFormatSelect: () -> Unit,
    ) {
        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // With weights of 2.8 and 1, the clock takes about 74% of the width left after the
            // 16dp gap, and the date card takes the rest.
            ClockCard(
                timeState = timeState,
                amPmState = amPmState,
                sunState = sunState,
                sunVisible = sunVisible,
                moonState = moonState,
                moonVisible = moonVisible,
                showDateBadge = showDate,
                modifier = Modifier
                    .weight(2.8f)
                    .fillMaxHeight(),
                onAction = onActionCenterClick,
            )

            DateCard(
                dateState = dateState,
                onLongClick = onEditDateFormatClick,
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight(),
                listMode = dateListMode,
                isCollapsed = dateFormatCollapsed,
                onSelect = onDateFormatSelect,
            )
        }
    }

    @Composable
    fun UvChip(uvIndex: Float) {
        val uv = uvIndex.roundToWhole()
        // Chip colour by UV index band
        val color = when {
            // The bands are checked on the rounded value with inclusive upper bounds: 0–2, 3–5,
            // 6–7, 8–10, and 11 or more. A reading of 5 is moderate and 6 falls in the next band.
            uv <= 2 -> sunRayColor
            uv <= 5 -> aqiModerate
            uv <= 7 -> aqiUnhealthySensitive
            uv <= 10 -> aqiUnhealthy
            else -> aqiVeryUnhealthy
        }
        val colors = color.toChipColors()
        val accessibilityLabel = stringResource(R.string.chip_uv_tooltip, uv)
        val style = c_2.R(currentComposer).m.copy(
            color = c_2.J(currentComposer).a,
            fontSize = c_2.R(currentComposer).m.fontSize * 0.8f
        )
        WeatherChip(
            colors = colors,
            accessibilityLabel = accessibilityLabel,
            kind = ChipKind.CHIP_UV,
        ) {
            // The chip shows the same rounded value that selects the colour and fills the
            // accessibility label.
            Text(
                text = "$uv",
                style = style
            )
        }
    }

}
