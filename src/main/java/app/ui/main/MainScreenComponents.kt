package app.ui.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.RichTooltip
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.analytics.ElementType
import com.alvenix.helio.domain.models.MeasurementSystem
import app.ui.theme.HelioTheme
import app.data.weather.WeatherError
import com.alvenix.helio.R
import com.alvenix.helio.domain.models.AirQualityData
import com.alvenix.helio.domain.models.HourlyForecastItem
import com.alvenix.helio.domain.models.MoonData
import com.alvenix.helio.domain.models.MoonPhase
import com.alvenix.helio.domain.models.WallpaperImage
import com.alvenix.helio.ui.main.MainViewModel
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.Month
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.launch

val MainScreenPadding = 12.dp

/** Chip with an icon and custom content that shows [tooltipText] in a plain tooltip. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WeatherChip(
    icon: ChipIcon,
    tooltipText: String,
    elementType: ElementType,
    contentPadding: Dp = 6.dp,
    content: @Composable RowScope.() -> Unit,
) {
    // This chip's tooltip is not persistent, so it closes by itself after being shown.
    val tooltipState = rememberTooltipState(isPersistent = false)
    val scope = rememberCoroutineScope()
    val tooltipColor = tooltipContainerColor()
    val c = HelioTheme.colors
    val textColor = c.primaryText
    val shape = RoundedCornerShape(10.dp)
    val analytics = rememberMainScreenAnalytics()

    TooltipBox(
        positionProvider = TooltipDefaults.rememberPlainTooltipPositionProvider(),
        tooltip = {
            PlainTooltip(
                containerColor = tooltipColor,
                contentColor = textColor,
            ) {
                Text(text = tooltipText)
            }
        },
        state = tooltipState,
    ) {
        Surface(
            shape = shape,
            modifier = temporalClick(
                analytics = analytics,
                type = elementType,
                scope = scope,
                tooltipState = tooltipState,
            ),
        ) {
            Row(
                modifier = Modifier.padding(contentPadding),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icon has no description because the tooltip text carries the meaning.
                Icon(
                    imageVector = icon.imageVector,
                    contentDescription = null,
                    tint = icon.tint,
                    modifier = Modifier.size(16.dp),
                )
                content()
            }
        }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun WeatherChipsRow(
    weather: WeatherState,
    widgetSettings: WidgetSettings,
    windUnits: MeasurementSystem,
    barometerPressure: Float?,
    airQuality: AirQualityData?,
) {
    // Wind, humidity, clouds and precipitation need both their setting and a non-zero value, so a
    // zero reading hides its chip. Barometer and air quality have no setting and show whenever a
    // value exists.
    val hasWind = widgetSettings.showWind &&
        weather.windSpeed != null && weather.windSpeed != 0f
    val hasHumidity = widgetSettings.showHumidity && weather.humidity != null && weather.humidity != 0f
    val hasClouds = widgetSettings.showClouds && weather.cloudCover != null && weather.cloudCover > 0
    val hasPrecipitation = widgetSettings.showPrecipitation && weather.precipitation != null && weather.precipitation > 0f
    val hasBarometer = barometerPressure != null
    val hasAirQuality = airQuality != null

    // With nothing to show, no FlowRow is emitted at all, so the layout takes no space.
    if (!hasWind && !hasHumidity && !hasClouds && !hasPrecipitation && !hasBarometer && !hasAirQuality) {
        return
    }

    FlowRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(
            6.dp,
            Alignment.CenterHorizontally,
        ),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        if (hasWind) {
            val windDirection = weather.windDirection
            val windIcon: ChipIcon
            val windContentDesc: String
            // hasWind already rules out a null speed, so the zero fallback only satisfies the
            // type.
            val windSpeed = weather.windSpeed ?: 0f
            val windGusts = weather.windGusts
            // With a known direction the arrow icon keeps its own colours through
            // Color.Unspecified. Without one, a generic wind icon is tinted onSurfaceVariant.
            if (windDirection != null) {
                windIcon = ChipIcon(HelioIcons.ArrowUp, Color.Unspecified)
                val directionKey = WindHelper.directionContentDesc(windDirection)
                val directionResId = TimeFormatter.directionStringResId(directionKey)
                val directionName = stringResource(directionResId)
                // Degrees are appended only above zero. For example, 225 gives "<name>, 225°",
                // while 0 gives the name alone.
                windContentDesc = if (windDirection > 0) "$directionName, ${windDirection}°" else directionName
            } else {
                windIcon = ChipIcon(HelioIcons.Wind, MaterialTheme.colorScheme.onSurfaceVariant)
                windContentDesc = stringResource(R.string.unit_wind_description)
            }
            WeatherChip(
                icon = windIcon,
                tooltipText = windContentDesc,
                elementType = ElementType.WEATHER_CHIP,
            ) {
                // When gusts are above zero the text is a speed-to-gust range. Otherwise it is the
                // single speed.
                Text(
                    text = if (windGusts != null && windGusts > 0f) {
                        WindHelper.stringifyWindSpeedRange(windSpeed, windGusts, windUnits)
                    } else {
                        WindHelper.stringifyWindSpeed(windSpeed, windUnits)
                    },
                    style = MaterialTheme.typography.bodyMedium,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
        if (hasHumidity) {
            val contentDesc = stringResource(R.string.unit_humidity_description)
            WeatherChip(
                icon = ChipIcon(HelioIcons.Humidity, Color.Unspecified),
                tooltipText = contentDesc,
                elementType = ElementType.WEATHER_CHIP,
            ) {
                // toInt truncates, so 67.9 is shown as "67%".
                Text(
                    text = "${weather.humidity?.toInt() ?: 0}%",
                    style = MaterialTheme.typography.bodyMedium,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
        if (hasClouds) {
            val contentDesc = stringResource(R.string.unit_clouds_description)
            WeatherChip(
                icon = ChipIcon(HelioIcons.Clouds, Color.Unspecified),
                tooltipText = contentDesc,
                elementType = ElementType.WEATHER_CHIP,
            ) {
                Text(
                    text = "${weather.cloudCover}%",
                    style = MaterialTheme.typography.bodyMedium,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
        if (hasPrecipitation) {
            val contentDesc = stringResource(R.string.unit_precipitation_description)
            WeatherChip(
                icon = ChipIcon(HelioIcons.Rain, Color.Unspecified),
                tooltipText = contentDesc,
                elementType = ElementType.WEATHER_CHIP,
            ) {
                Text(
                    text = WindHelper.stringifyPrecipitation(weather.precipitation),
                    style = MaterialTheme.typography.bodyMedium,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
        // The repeated null check smart-casts barometerPressure for the code below.
        if (hasBarometer && barometerPressure != null) {
            val pressureContentDesc = stringResource(R.string.unit_pressure_description)
            // The reading is truncated, so 755.8 gives "755 mmHg". The unit stays mmHg whatever
            // windUnits is.
            val pressureText = "${barometerPressure.toInt()} mmHg"
            WeatherChip(
                icon = ChipIcon(HelioIcons.Pressure, Color.Unspecified),
                tooltipText = pressureContentDesc,
                elementType = ElementType.WEATHER_CHIP,
            ) {
                Text(
                    text = pressureText,
                    style = MaterialTheme.typography.bodyMedium,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
        // The repeated null check smart-casts airQuality so aqi can be read.
        if (hasAirQuality && airQuality != null) {
            val aqiValue = airQuality.aqi
            val aqiDescContentDesc = stringResource(aqiDescriptionResId(aqiValue))
            val aqiLabelResId = aqiValue.aqiLabelResId()
            WeatherChip(
                icon = ChipIcon(HelioIcons.AirQuality, Color.Unspecified),
                tooltipText = aqiDescContentDesc,
                elementType = ElementType.WEATHER_CHIP,
            ) {
                Text(
                    text = stringResource(aqiLabelResId),
                    style = MaterialTheme.typography.bodyMedium,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
    }
}

internal val aqiExcellentColor = Color(0xFF2196F3)
internal val aqiGoodColor = Color(0xFF4CAF50)
internal val aqiModerateColor = Color(0xFFFFC107)
internal val aqiUnhealthySensitiveColor = Color(0xFFFF9800)
internal val aqiUnhealthyColor = Color(0xFFF44336)
internal val aqiVeryUnhealthyColor = Color(0xFF9C27B0)
internal val aqiHazardousColor = Color(0xFF7F0000)

// ---------------------------------------------------------------------------
//  Weather info tooltip — shows retry when there's an error, plain text otherwise
// ---------------------------------------------------------------------------

/** Shows weather error/last-updated info with retry option in rich tooltip. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun WeatherInfoTooltip(
    updatedAt: LocalDateTime,
    timeFormat: TimeFormatMode,
    error: WeatherError?,
    onRetry: () -> Unit,
) {
    // The date prefix is added only when the update falls on a day other than the device's current
    // date. An update yesterday at 21:05 reads "29.01, 21:05", and one today reads "21:05".
    val isToday = updatedAt.toLocalDate() == LocalDate.now()
    // In 12-hour mode the "a" marker follows the default locale, so 21:05 becomes "09:05 PM" in
    // English.
    val t = ("HH:mm").takeIf { is24HourClock(timeFormat) } ?: "hh:mm a"
    val timeStr = updatedAt.format(DateTimeFormatter.ofPattern(t))
    val dateFormat = DateTimeFormatter.ofPattern("dd.MM")
    val formatted = if (isToday) timeStr else "${updatedAt.format(dateFormat)}, $timeStr"
    val updated = stringResource(R.string.weather_updated, formatted)

    // Every error other than NETWORK shares the service message. A null error leaves errorMsg
    // null, which selects the plain tooltip.
    val errorMsg = error?.let {
        when (it) {
            WeatherError.NETWORK -> stringResource(R.string.weather_error_network)
            else -> stringResource(R.string.weather_error_service)
        }
    }
    val retryText = stringResource(R.string.weather_retry)

    // The tooltip stays open only when an error exists, so the user has time to reach Retry.
    // Without an error it closes by itself like the chip tooltips. The value is read when the
    // state is first remembered.
    val tooltipState = rememberTooltipState(isPersistent = error != null)
    val scope = rememberCoroutineScope()
    val tooltipColor = tooltipContainerColor()
    val c = HelioTheme.colors
    val textColor = c.primaryText
    val analytics = rememberMainScreenAnalytics()

    TooltipBox(
        positionProvider = TooltipDefaults.rememberRichTooltipPositionProvider(),
        tooltip = {
            val containerShape = RoundedCornerShape(HelioSpacing.medium)
            if (errorMsg != null) {
                // Retry launches the dismiss, because dismiss suspends, and then calls onRetry at
                // once without waiting for the tooltip to close.
                RichTooltip(
                    shape = containerShape,
                    colors = TooltipDefaults.richTooltipColors(
                        containerColor = tooltipColor,
                        contentColor = textColor,
                    ),
                    title = {
                        Text(
                            text = errorMsg,
                            style = MaterialTheme.typography.labelMedium,
                            color = MaterialTheme.colorScheme.onSurface,
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis,
                        )
                    },
                    action = {
                        TextButton(
                            onClick = {
                                scope.launch { tooltipState.dismiss() }
                                onRetry()
                            },
                        ) {
                            Text(
                                text = retryText,
                                style = MaterialTheme.typography.labelSmall,
                                color = MaterialTheme.colorScheme.primary,
                            )
                        }
                    },
                ) {
                    Text(text = updated)
                }
            } else {
                PlainTooltip(
                    shape = containerShape,
                    containerColor = tooltipColor,
                    contentColor = textColor,
                ) {
                    Text(text = updated)
                }
            }
        },
        state = tooltipState,
    ) {
        // A long press opens the tooltip only while an error is set.
        Surface(
            shape = RoundedCornerShape(HelioSpacing.small),
            modifier = temporalClick(
                analytics = analytics,
                type = ElementType.WEATHER_CHIP_RETRY,
                scope = scope,
                tooltipState = tooltipState,
                onLongClick = {
                    if (error != null) {
                        scope.launch {
                            tooltipState.show()
                        }
                    }
                },
            ),
        ) {
            // The description is the error message when there is one, otherwise the last-updated
            // text, so screen readers get the tooltip's main content.
            Icon(
                imageVector = if (error != null) HelioIcons.Warning else HelioIcons.CloudSync,
                contentDescription = errorMsg ?: updated,
                tint = if (error != null) {
                    MaterialTheme.colorScheme.error
                } else {
                    MaterialTheme.colorScheme.onSurface
                },
                modifier = Modifier
                    .padding(14.dp)
                    .size(18.dp),
            )
        }
    }
}

@Composable
internal fun DotDivider(
    modifier: Modifier = Modifier,
    spacing: Dp = HelioSpacing.small,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(spacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Three 5 dp dots, separated by spacing.
        repeat(3) {
            Box(
                modifier = Modifier
                    .size(5.dp)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.onSurfaceVariant),
            )
        }
    }
}

/**
 * The duration matches the times: 17:28 minus 6:42 is 10 h 46 min, which is 646 minutes.
 */
val defaultSunTimes = SunState(
    sunrise = LocalTime.of(6, 42),
    sunset = LocalTime.of(17, 28),
    dayDuration = Duration.ofMinutes(646),
)

/**
 * There are 24 hourly items from 15:00 on the preview day to 14:00 the next day. Temperature rises
 * by 0.4 per hour, from -6 to 3.2. Codes and precipitation repeat every 4 hours, and 0.6 falls
 * only in the slot using code 71.
 */
private val previewTodayHourly = (0..23).map { hour ->
    val time = LocalDateTime.of(2026, Month.JANUARY, 30, 15, 0).plusHours(hour.toLong())
    HourlyForecastItem(
        time = time,
        temperature = -6f + hour * 0.4f,
        weatherCode = when (hour % 4) {
            0 -> 1
            1 -> 3
            2 -> 71
            else -> 51
        },
        windSpeed = (hour % 5 + 1).toFloat(),
        windDirection = (120 + hour * 10) % 360,
        precipitation = if (hour % 4 == 2) 0.6f else 0f,
        humidity = 70 + (hour % 20),
        pressure = 755f,
        isDay = time.hour in 8..17,
    )
}

private val previewAirQuality = AirQualityData(
    aqi = 42,
    updatedAt = LocalDateTime.of(2026, 1, 30, 10, 0),
)

/**
 * Moonset is on the following date, 6:42, after a 21:15 rise.
 */
private val previewData = MainPreviewData(
    todayForecast = MoonData(
        phase = MoonPhase.WANING_GIBBOUS,
        illumination = 82,
        riseTime = LocalDateTime.of(2026, 1, 30, 21, 15),
        setTime = LocalDateTime.of(2026, 1, 31, 6, 42),
    ),
    pressureDelta = 6f,
    airQuality = previewAirQuality,
)

/**
 * The night and day states differ only in isDay and the built-in background.
 */
val previewNightState = MainUiState(
    clock = ClockState(time = LocalTime.of(15, 30)),
    lunar = CustomDeletedEvent(date = LocalDate.of(2026, 1, 30)),
    sunTimes = defaultSunTimes,
    weather = MainViewModel.PREVIEW_WEATHER,
    forecast = previewTodayHourly,
    isDay = false,
    backgroundImage = WallpaperImage.Builtin(
        res = R.drawable.bg_clear_summer_night_1,
        category = "bg_clear_summer_night_1",
    ),
    isLoading = false,
    previewData = previewData,
)

val previewDayState = MainUiState(
    clock = ClockState(time = LocalTime.of(15, 30)),
    lunar = CustomDeletedEvent(date = LocalDate.of(2026, 1, 30)),
    sunTimes = defaultSunTimes,
    weather = MainViewModel.PREVIEW_WEATHER,
    forecast = previewTodayHourly,
    isDay = true,
    backgroundImage = WallpaperImage.Builtin(
        res = R.drawable.bg_clear_summer_day_1,
        category = "bg_clear_summer_day_1",
    ),
    isLoading = false,
    previewData = previewData,
)

@Preview(
    name = "Helio Main — Night",
    showBackground = true,
    backgroundColor = 0xFF0F1A24,
)
@Composable
private fun HelioMainPreviewLight() {
    HelioTheme {
        Box(modifier = Modifier.fillMaxSize()) {
            CompactBottomLandscape(uiState = previewNightState)
        }
    }
}

@Preview(
    name = "Helio Main — Day",
    showBackground = true,
    backgroundColor = 0xFF2A4678,
)
@Composable
private fun HelioMainPreviewDark() {
    HelioTheme {
        Box(modifier = Modifier.fillMaxSize()) {
            CompactBottomLandscape(uiState = previewDayState)
        }
    }
}
