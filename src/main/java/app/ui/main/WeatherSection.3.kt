package app.ui.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.LocalColors
import app.theme.LocalTypography
import com.alvenix.helio.R
import com.alvenix.helio.domain.models.MoonData
import app.data.weather.DisplayOptions
import app.data.weather.WeatherIcons
import com.alvenix.helio.domain.models.IconStyle
import java.time.format.DateTimeFormatter

// aqi dot colors
private val aqiGoodColor = Color(0xFF4CAF50)
private val aqiUnhealthyColor = Color(0xFFF44336)
private val aqiVeryUnhealthyColor = Color(0xFF9C27B0)

@Composable
fun SunItem(
    iconRes: Int,
    text: String,
    tinted: Boolean,
    autoSize: Boolean,
    scale: Float = 1f
) {
    val baseSize = LocalTypography.current.body.fontSize
    // Scale applies to the font, the icon and the spacing together. At 1.5, the icon is 36dp and
    // the gap is 9dp.
    val scaledSize = baseSize * scale
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(6.dp * scale)
    ) {
        Icon(
            painter = painterResource(iconRes),
            modifier = Modifier.size(24.dp * scale),
            tint = if (tinted) LocalColors.current.text else Color.Unspecified,
            contentDescription = null
        )
        BasicText(
            text = text,
            style = LocalTypography.current.body.copy(
                color = LocalColors.current.text,
                fontSize = scaledSize
            ),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            autoSize = if (autoSize) {
                // Shrinks from the scaled size down to 8sp to fit one line. Ellipsis applies only
                // if the text is still too long at 8sp.
                TextAutoSize.StepBased(
                    minFontSize = 8.sp,
                    maxFontSize = scaledSize
                )
            } else null
        )
    }
}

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
        SunItem(WeatherIcons.getIconByName("sunrise", displayOptions), sunrise, displayOptions.tintSunIcons, autoSize = true)
        DotDivider()
        SunItem(WeatherIcons.getIconByName("sunset", displayOptions), sunset, displayOptions.tintSunIcons, autoSize = true)
        DotDivider()
        SunItem(WeatherIcons.getIconByName("daylight", displayOptions), daylight, displayOptions.tintSunIcons, autoSize = true)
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
    // With the sun hidden and no moon data there is nothing to draw, so no card is emitted at all.
    if (!showSun && data == null) return

    val pattern = if (is24Mode(ampmState)) "HH:mm" else "hh:mm a"
    val formatter = DateTimeFormatter.ofPattern(pattern)

    // A missing sunrise or sunset time shows a placeholder of the same width as a formatted time.
    val sunrise = sunState.sunriseTime?.format(formatter) ?: "--:--"
    val sunset = sunState.sunsetTime?.format(formatter) ?: "--:--"

    val lengthVal = sunState.dayLength
    // toHoursPart keeps only hours within a day and seconds are dropped. A 24-hour Duration gives
    // 0 hours and 0 minutes and shows "--", and 13h05m gives 13 and 5.
    val hours = lengthVal?.toHoursPart() ?: 0
    val minutes = lengthVal?.toMinutesPart() ?: 0
    val context = LocalContext.current
    // A missing dayLength, or a whole-hours/whole-minutes value of zero, falls through to "--"
    // rather than "0".
    val daylight = when {
        hours > 0 && minutes > 0 -> stringResource(R.string.duration_hours_minutes, hours, minutes)
        hours > 0 -> context.getString(R.string.duration_hours, hours)
        minutes > 0 -> context.getString(R.string.duration_minutes, minutes)
        else -> "--"
    }
    val displayOpts = iconStyle.displayOptions()

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(LocalColors.current.card),
        contentAlignment = Alignment.TopStart
    ) {
        val contentModifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 12.dp)

        // The early return guarantees showSun is true here, so the sun-only row is never shown
        // against the setting.
        if (data == null) {
            SunOnlyRow(contentModifier, sunrise, sunset, daylight, displayOpts)
            // return@Box only leaves the Box content, so the card background is still drawn.
            return@Box
        }

        // From here on data is non-null.
        if (!showSun) {
            MoonOnlyRow(contentModifier, data, formatter, displayOpts, inline)
            return@Box
        }

        if (inline) {
            sunAndMoonInline(contentModifier, sunrise, sunset, daylight, data, formatter, displayOpts)
        } else {
            sunAndMoonGrid(contentModifier, sunrise, sunset, daylight, data, formatter, displayOpts)
        }
    }
}
