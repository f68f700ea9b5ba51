package app.ui.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.data.weather.DisplayOptions
import app.data.weather.WeatherIcons
import app.theme.LocalColors
import app.ui.common.BackgroundImage
import com.alvenix.helio.domain.models.MoonData
import java.time.format.DateTimeFormatter

/**
 * Shows a two-row grid, sun times first and moon times second. Each cell pairs an icon with its
 * text, and showLabels decides whether labels are shown.
 */
@Composable
fun SunAndMoonGrid(
    modifier: Modifier,
    sunriseText: String,
    sunsetText: String,
    daylightText: String,
    moonData: MoonData,
    formatterTime: DateTimeFormatter,
    displayOptions: DisplayOptions,
) {
    // A null moonrise or moonset shows "--:--". toLocalTime() drops the date, so an event on the
    // next calendar day shows only its clock time.
    val moonriseText = moonData.moonrise?.toLocalTime()?.format(formatterTime) ?: "--:--"
    val moonsetText = moonData.moonset?.toLocalTime()?.format(formatterTime) ?: "--:--"
    // illuminationPercent is used as-is with a "%" suffix. Any rounding has to happen before this
    // point.
    val illuminationText = "${moonData.illuminationPercent}%"

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Row 1: Sun
        gridRow(
            listOf(
                BackgroundImage(WeatherIcons.getIconByName("sunrise", displayOptions), sunriseText),
                BackgroundImage(WeatherIcons.getIconByName("sunset", displayOptions), sunsetText),
                BackgroundImage(WeatherIcons.getIconByName("daylight", displayOptions), daylightText),
            ),
            displayOptions.showLabels
        )
        HorizontalDivider(thickness = 0.5.dp, color = LocalColors.current.divider)
        // Row 2: Moon
        gridRow(
            listOf(
                BackgroundImage(WeatherIcons.getIconByName("moonrise", displayOptions), moonriseText),
                BackgroundImage(WeatherIcons.getIconByName("moonset", displayOptions), moonsetText),
                BackgroundImage(WeatherIcons.getMoonPhaseIcon(moonData.phase, displayOptions), illuminationText),
            ),
            displayOptions.showLabels
        )
    }
}

/**
 * Shows the same six values in a single line. The sun half and moon half each get weight 1f, so
 * they always split the width equally, however long the texts are.
 */
@Composable
fun SunAndMoonInline(
    modifier: Modifier,
    sunriseText: String,
    sunsetText: String,
    daylightText: String,
    moonData: MoonData,
    formatterTime: DateTimeFormatter,
    displayOptions: DisplayOptions,
) {
    val moonriseText = moonData.moonrise?.toLocalTime()?.format(formatterTime) ?: "--:--"
    val moonsetText = moonData.moonset?.toLocalTime()?.format(formatterTime) ?: "--:--"
    val illuminationText = "${moonData.illuminationPercent}%"

    // This `when` must cover every DeviceType. For example, UHD draws items and dot dividers at
    // 1.2 times their FHD size.
    val scaleFactor:Float = when(getDeviceType()) {
        DeviceType.FHD -> 1.0f
        DeviceType.QHD -> 1.1f
        DeviceType.UHD -> 1.2f
    }

    // IntrinsicSize.Max sets the row's height to its tallest child. Without it, the
    // VerticalDivider's fillMaxHeight could stretch to the full height allowed by the parent.
    Row(
        modifier = modifier
            .height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Sun Section
        Row(
            modifier = Modifier
                .weight(1f),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            sunItem(WeatherIcons.getIconByName("sunrise", displayOptions), sunriseText, displayOptions.showLabels, true, scaleFactor)
            dotDivider(scaleFactor)
            sunItem(WeatherIcons.getIconByName("sunset", displayOptions), sunsetText,displayOptions.showLabels, true, scaleFactor)
            dotDivider(scaleFactor)
            sunItem(WeatherIcons.getIconByName("daylight", displayOptions), daylightText, displayOptions.showLabels, true, scaleFactor)
        }
        // Vertical divider between sun and moon
        VerticalDivider(
            modifier = Modifier
                .fillMaxHeight()
                .padding(horizontal = 4.dp),
            thickness = 0.5.dp,
            color = LocalColors.current.divider
        )
        // Moon Section
        Row(
            modifier = Modifier
                .weight(1f),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            sunItem(WeatherIcons.getIconByName("moonrise", displayOptions), moonriseText,displayOptions.showLabels, true, scaleFactor)
            dotDivider(scaleFactor)
            sunItem(WeatherIcons.getIconByName("moonset", displayOptions), moonsetText, displayOptions.showLabels, true, scaleFactor)
            dotDivider(scaleFactor)
            // The third moon cell shows a phase icon with the illumination percent instead of a
            // time.
            sunItem(WeatherIcons.getMoonPhaseIcon(moonData.phase, displayOptions),
                illuminationText, displayOptions.showLabels, true, scaleFactor)
        }
    }
}

private val sunColor = Color(0xFF4CAF50)
private val aqiUnhealthyColor = Color(0xFFF44336)
private val aqiHazardousColor = Color(0xFF7F0000)
