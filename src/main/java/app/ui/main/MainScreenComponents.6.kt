package app.ui.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.analytics.ChipKind
import com.alvenix.helio.domain.models.MeasurementSystem
import app.update.ui.ListMode
import com.alvenix.helio.R

private val ChipShape = RoundedCornerShape(10.dp)

private val DIVIDER_SHAPE = RoundedCornerShape(16.dp)

private val aqiExcellentColor   = Color(0xFF2196F3)
private val aqiModerateColor    = Color(0xFFFFC107)
private val aqiVeryUnhealthyColor = Color(0xFF9C27B0)
private val aqiUnhealthyColor         = Color(0xFFF44336)
private val aqiUnhealthySensitiveColor = Color(0xFFFF9800)

private val contentPadding = 12.dp

val sunColor = Color(0xFF4CAF50)

private val previewDay = MainUiState(
    dayOfWeek = "Wednesday",
    fullDate  = "13 March 26",
    time      = ClockState(
        hour = 10f / 12f,
        minute = 418f / 720f,
        second = 399f / 720f
    ),
    weather   = WeatherData(
        currentTemp    = 8f,
        condition      = "Partly Cloudy",
        conditionIcon  = R.drawable.ic_sun,
        maxTemp        = "12°",
        minTemp        = "5°",
        feelsLike      = "6°",
        sunChancePercent = 1,
        humidityPercent = "82%",
        windSpeed      = "7.4 km/h",
        windDirection  = "SSE",
        last6Hours     = listOf(
            "3°" to 3f,
            "5°" to 5f,
            "7°" to 7f,
            "8°" to 8f,
            "6°" to 6f,
            "4°" to 4f
        )
    ),
    sun       = SunState(sunriseHour = 7.5f, sunsetHour = 17.5f)
)

@Composable
fun PortraitContent(
    uiState:       MainUiState,
    onClockTap:     () -> Unit,
    onWeatherTap:   () -> Unit,
    onForecastTap: () -> Unit,
    listMode:       ListMode?,
    showHeader:     Boolean,
    onSettingsTap:  () -> Unit,
) {
    val widgets = uiState.widgets
    // The forecast section counts as present only when the widget is enabled and the hourly list
    // is non-null and non-empty; a null list is passed below as an empty list.
    val hasForecast = widgets.forecast && !uiState.forecastHourly.isNullOrEmpty()
    // Pressure, air quality and moon are read from this filtered result rather than from uiState
    // directly.
    val day   = applyWidgetFilter(uiState.extraWidgets, uiState.widgets, uiState.isDayTime)
    Column(
        modifier            = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp, vertical = 32.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {

        // ── Upper zone ────────────────────────────────────────────────────
        Row(
            modifier              = Modifier
                .weight(35f)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment     = Alignment.Top,
        ) {
            DateCard(
                uiState.date,
                Modifier.weight(1f).fillMaxHeight(),
                onForecastTap,
                listMode,
                showHeader,
                onSettingsTap,
            )
            WeatherCard(
                uiState.weather,
                uiState.amPmState,
                uiState.isDayTime,
                uiState.temperatureUnit,
                uiState.measurementSystem,
                uiState.iconStyle,
                uiState.widgets,
                day.pressure,
                day.airQuality,
                uiState.weatherError,
                onClockTap,
                Modifier.weight(1f).fillMaxHeight(),
            )
        }

        // ── Clock zone ────────────────────────────────────────────────────
        // The sun/moon strip is shown when day length is enabled or a moon is available.
        val showSunMoonStrip      = widgets.dayLength || day.moon != null

        // Weight splitter
        Column(
            modifier            = Modifier.weight(40f).fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The clock takes weight 1 inside this column, so the sun/moon strip keeps its natural
            // height and the clock fills the rest.
            ClockCard(
                clock              = uiState.time,
                amPm               = uiState.amPmState,
                ringStyle          = uiState.sunOverlay,
                showSunOnClockCard     = widgets.sunOnClockCard,
                clockHandStyle         = uiState.moonOverlay,
                showMoonOnClockCard    = widgets.moonOnClockCard,
                showEastOnRight    = uiState.eastOnRight,
                modifier           = Modifier.weight(1f).fillMaxWidth(),
                showHeader         = true,
                onTap              = onWeatherTap,
            )
            if (showSunMoonStrip) {
                sunRow(
                    sun                = uiState.sun,
                    amPm               = uiState.amPmState,
                    iconStyle          = uiState.iconStyle,
                    moon               = day.moon,
                    showDayLength      = widgets.dayLength,
                )
            }
        }

        // Weight splitter
        val forecastAlertsModifier = Modifier
            .weight(25f)
            .fillMaxWidth()

        forecastWithAlertsSection(
            uiState.amPmState,
            uiState.temperatureUnit,
            uiState.measurementSystem,
            uiState.iconStyle,
            uiState.widgets,
            forecastAlertsModifier,
            hasForecast,
            false,
            uiState.forecastHourly ?: emptyList(),
            null,
            null,
        )
    }
}

// ── Shared UV / AQI chip helpers ─────────────────────────────────────────

@Composable
private fun uvColor(uvIndex: Float): Color = when (uvIndex) {
    in 0f..2f  -> LocalColors.current.Green
    in 2f..5f  -> Color(0xFFFFD600)
    in 5f..7f  -> Color(0xFFFF9800)
    in 7f..10f -> Color(0xFFF44336)
    else        -> LocalColors.current.Purple
}

@Composable
@ReadOnlyComposable
private fun uvRiskLabel(uvIndex: Float): String {
    // Each bound is strict, so exactly 2.0 reads as moderate and exactly 10.0 as extreme. NaN
    // fails every comparison and also reads as extreme.
    val id = when {
        uvIndex < 2f  -> R.string.uv_low
        uvIndex < 5f  -> R.string.uv_moderate
        uvIndex < 7f  -> R.string.uv_high
        uvIndex < 10f -> R.string.uv_very_high
        else          -> R.string.uv_extreme
    }
    return stringResource(id)
}

@Composable
@ReadOnlyComposable
private fun aqiLabelRes(index: Int): Int = when (index) {
    1    -> R.string.aqi_good
    2    -> R.string.aqi_moderate
    3    -> R.string.aqi_poor
    4    -> R.string.aqi_very_poor
    5    -> R.string.aqi_extremely_poor
    6    -> R.string.aqi_hazardous
    else -> R.string.aqi_fair
}

@Composable
private fun aqiColor(index: Int): Color = when (index) {
    // Indices 1 and 2 share a colour while keeping separate labels.
    1, 2 -> aqiExcellentColor
    3    -> aqiModerateColor
    4    -> aqiUnhealthySensitiveColor
    5    -> aqiUnhealthyColor
    6    -> aqiVeryUnhealthyColor
    else -> Color(0xFF607D8B)   // 0 = fair/unknown
}

@Composable
fun PrecipitationChip(value: Float, weatherCode: Int, system: MeasurementSystem) {
    val converted = when (system) {
        MeasurementSystem.METRIC   -> value
        // Converts millimetres to inches, so 12.7 mm shows as 0.5.
        MeasurementSystem.IMPERIAL -> value * 0.0393701f
    }
    val unit    = if (system == MeasurementSystem.METRIC) R.string.unit_precipitation_metric
                  else R.string.unit_precipitation_imperial
    val amount  = createDecimalFormat("#.##").format(converted)
    // The non-breaking space keeps the amount and its unit on one line inside the tooltip.
    val valText = "$amount\u00A0${stringResource(unit)}"
    // Only the listed codes get snow wording. Every other code, including an unrecognised one,
    // gets rain wording.
    val isSnow  = weatherCode in listOf(71, 73, 75, 77, 85, 86)
    val tooltip = stringResource(if (isSnow) R.string.chip_precip_snow_tooltip else R.string.chip_precip_rain_tooltip, valText)
    val label   = if (isSnow) R.string.chip_snow_label else R.string.chip_rain_label
    val colors = LocalColors.current
    val labelStyle = MaterialTheme.typography.labelSmall
    val chipTextStyle = labelStyle.copy(
        color      = colors.Label,
        fontSize   = labelStyle.fontSize * 0.8f,
    )
    // The chip body shows the amount without a unit; the unit appears only in the tooltip text.
    WeatherChip(toChipColors(aqiExcellentColor), tooltip, ChipKind.CHIP_PRECIPITATION) {
        Text(stringResource(label), style = chipTextStyle)
        Text(amount, style = chipTextStyle.copy(
            fontWeight = FontWeight.ExtraBold,
        ))
    }
}

@Composable
fun PressureChip(pressureHpa: Float, pressureAlt: Float?, system: MeasurementSystem) {
    val value = when (system) {
        MeasurementSystem.METRIC   -> pressureHpa * 0.750062f   // hPa → mmHg
        MeasurementSystem.IMPERIAL -> pressureHpa * 0.02953f    // hPa → inHg
    }
    val unit    = if (system == MeasurementSystem.METRIC) R.string.unit_pressure_metric
                  else R.string.unit_pressure_imperial
    // toInt truncates instead of rounding, so 1013 hPa gives 759.8 mmHg and shows as 759.
    val valText = "${value.toInt()}\u00A0${stringResource(unit)}"
    val tooltip = stringResource(R.string.chip_pressure_tooltip, valText)

    // The dot colour is always judged in mmHg, whatever the display system, and prefers
    // pressureAlt over pressureHpa when it is present.
    val ref = pressureAlt ?: pressureHpa
    val refMmHg = (ref * 0.750062f).toInt()
    // 740 mmHg is about 986.6 hPa and 770 mmHg about 1026.6 hPa. Both bounds count as normal, so
    // 1013 hPa (759) gets the normal colour.
    val dotColor = when {
        refMmHg < 740 -> aqiExcellentColor   // low
        refMmHg > 770 -> aqiUnhealthyColor  // high
        else          -> sunColor             // normal
    }
    val colors = LocalColors.current
    val labelStyle = MaterialTheme.typography.labelSmall
    val chipTextStyle = labelStyle.copy(
        color      = colors.Label,
        fontSize   = labelStyle.fontSize * 0.8f,
    )
    WeatherChip(
        colors     = toChipColors(dotColor),
        text       = tooltip,
        chipKind   = ChipKind.CHIP_PRESSURE,
    ) {
        Text(value.toInt().toString(),
            style = chipTextStyle.copy(fontWeight = FontWeight.ExtraBold))
    }
}
