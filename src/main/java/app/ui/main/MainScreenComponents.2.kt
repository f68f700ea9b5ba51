package app.ui.main

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.analytics.ChipKind
import app.helio.R
import com.alvenix.helio.di.MainAnalyticsEntryPoint
import com.alvenix.helio.domain.models.WallpaperImage
import com.alvenix.helio.util.analytics.MainScreenAnalytics
import app.theme.HelioTheme
import com.alvenix.helio.domain.models.MeasurementSystem
import app.weather.WindDirectionRes
import dagger.hilt.android.EntryPointAccessors
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

internal object MainScreenComponents {

    val blueColor = Color(0xFF2196F3)
    val aqiExcellentColor = Color(0xFF4CAF50)
    val aqiModerateColor = Color(0xFFFFC107)
    val aqiUnhealthySensitiveColor = Color(0xFFFF9800)
    val aqiUnhealthyColor = Color(0xFFF44336)
    val aqiVeryUnhealthyColor = Color(0xFF9C27B0)
    val aqiHazardousColor = Color(0xFF7F0000)

    fun toChipColors(color: Color): ChipColors {
        // Both alphas replace the colour's own alpha: a faint 15% container behind 70% content.
        return ChipColors(
            container = color.copy(alpha = 0.15f),
            content = color.copy(alpha = 0.70f)
        )
    }

    fun formatSignedInt(value: Int): String {
        // Only positive values get a sign added. 5 gives "+5", 0 gives "0" and -3 keeps its own
        // minus as "-3".
        return if (value > 0) "+$value" else value.toString()
    }

    @Composable
    fun is24Mode(ampmState: AmPmState): Boolean {
        val context = LocalContext.current
        val hardwareIs24 = android.text.format.DateFormat.is24HourFormat(context)
        // H24 forces 24-hour mode and SYSTEM follows the device setting. Every other state returns
        // false.
        return (hardwareIs24 && ampmState == AmPmState.SYSTEM) || ampmState == AmPmState.H24
    }

    fun createDecimalFormat(pattern: String): DecimalFormat {
        return DecimalFormat(pattern).apply {
            // The decimal separator is forced to '.' whatever the device locale, so "#.#" formats
            // 3.25 as "3.2" and 3.0 as "3". DecimalFormat rounds half-even by default.
            decimalFormatSymbols = DecimalFormatSymbols.getInstance().apply {
                decimalSeparator = '.'
            }
        }
    }

    @Composable
    fun tooltipContainerColor(): Color {
        return if (HelioTheme.colors.isDark) Color.Black.copy(alpha = 0.90f) else Color.White.copy(alpha = 0.95f)
    }

    @Composable
    fun rememberMainScreenAnalytics(): MainScreenAnalytics {
        val context = LocalContext.current
        // The entry-point lookup runs once per context rather than on every recomposition.
        return remember(context) {
            EntryPointAccessors.fromApplication(
                context,
                MainAnalyticsEntryPoint::class.java
            ).mainScreenAnalytics()
        }
    }

    @Composable
    fun WindChip(weather: WeatherState, widgets: WidgetVisibilityPrefs, system: MeasurementSystem) {
        val wind = weather.wind ?: return
        val windVal = wind.toFloat()
        // A null or zero wind hides the whole chip.
        if (windVal == 0f) return
        // Imperial converts m/s to mph
        val display = when (system) {
            MeasurementSystem.METRIC -> windVal
            // 2.23694 mph per m/s. For example, 5 m/s gives 11.18 mph, which formats as "11.2".
            MeasurementSystem.IMPERIAL -> windVal * 2.23694f
        }

        val unit = stringResource(if (system == MeasurementSystem.METRIC) R.string.unit_wind_speed_metric else R.string.unit_wind_speed_imperial)
        val speed = createDecimalFormat("#.#").format(display)

        val dir = weather.windDirection
        val directionRes = WindDirectionRes.forDegrees(dir)
        // WindDirectionRes returns 0 when there is no label, and stringResource must not be called
        // with 0.
        val directionLabel = if (directionRes != 0) stringResource(directionRes) else null

        val gusts = weather.windGusts
        // Gusts show only when enabled, non-null, non-zero and strictly above the sustained wind.
        // Both values are compared in m/s, before any mph conversion.
        val showGusts = widgets.windGusts && gusts != null && gusts != 0f && gusts > wind
        val displayGusts = if (showGusts && gusts != null) {
            when (system) {
                MeasurementSystem.METRIC -> gusts
                MeasurementSystem.IMPERIAL -> gusts * 2.23694f
            }
        } else 0f
        val gustSpeedFormatted = if (showGusts) createDecimalFormat("#.#").format(displayGusts) else ""

        val extraText = if (showGusts) stringResource(R.string.weather_wind_gusts_short, gustSpeedFormatted) else null

        val chipColors = toChipColors(WindChipColorBase.chipColors(gusts, wind))

        val windLabelBuilder = buildString {
            // Non-breaking spaces keep the direction, speed, gusts and unit together on the single
            // line the label is limited to.
            if (widgets.windDirectionLabel && directionLabel != null) append("$directionLabel\u00A0•\u00A0")
            append(speed)
            if (extraText != null) append("\u00A0•\u00A0$extraText")
            if (widgets.windSpeedUnit) append("\u00A0$unit")
        }

        val showArrow = widgets.windArrow && dir != null

        // One of 8 compass sectors of 45°, each centred on its direction
        val compassDirectionStringRes = if (dir != null) WindDirectionRes.compassStrings[((dir + 22.5) / 45).toInt() % 8] else 0
        // The sector index wraps past north. For example, 350° gives (350 + 22.5) / 45 = 8.27,
        // which truncates to 8, and % 8 maps that to 0, the same sector as 0°. A resource of 0
        // leaves the tooltip direction empty.
        val compassDirectionText = if (compassDirectionStringRes != 0) stringResource(compassDirectionStringRes) else ""

        val tooltip = if (showGusts) {
            val speedWithUnit = "$speed\u00A0$unit"
            val gustWithUnit = "$gustSpeedFormatted\u00A0$unit"
            stringResource(R.string.weather_wind_tooltip_gusts, compassDirectionText, speedWithUnit, gustWithUnit)
        } else {
            stringResource(R.string.weather_wind_tooltip, compassDirectionText, "$speed\u00A0$unit")
        }

        val baseStyle = HelioTheme.typography.chipLabel.copy(
            color = HelioTheme.colors.textPrimary,
            fontSize = HelioTheme.typography.chipLabel.fontSize * 0.8f
        )

        WeatherChip(colors = chipColors, text = tooltip, kind = ChipKind.CHIP_WIND, padding = 4.dp) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                if (showArrow && dir != null) {
                    // The arrow is turned 180° so it points away from dir. For example, dir 90 is
                    // drawn at 270°.
                    Icon(imageVector = HelioIcons.NavigationArrow, contentDescription = null, modifier = Modifier.size(IconSize.Inline).rotate(dir.toFloat() + 180f), tint = baseStyle.color)
                    Spacer(Modifier.width(Spacing.xs))
                }
                Text(text = windLabelBuilder, maxLines = 1, style = baseStyle)
            }
        }
    }

    @Composable
    fun AqiChip(aqi: Int) {
        // The upper bounds are inclusive. For example, 50 is excellent and 51 is moderate.
        // Anything above 300, and any negative value, still gets a colour.
        val chipBgColor = when {
            aqi <= 50 -> aqiExcellentColor
            aqi <= 100 -> aqiModerateColor
            aqi <= 150 -> aqiUnhealthySensitiveColor
            aqi <= 200 -> aqiUnhealthyColor
            aqi <= 300 -> aqiVeryUnhealthyColor
            else -> aqiHazardousColor
        }

        val tooltip = stringResource(R.string.chip_aqi_tooltip, aqi)
        val baseStyle = HelioTheme.typography.chipLabel.copy(
            color = HelioTheme.colors.textPrimary,
            fontSize = HelioTheme.typography.chipLabel.fontSize * 0.8f
        )

        WeatherChip(colors = toChipColors(chipBgColor), text = tooltip, kind = ChipKind.CHIP_AQI) {
            Text(
                text = aqi.toString(),
                maxLines = 1,
                style = baseStyle,
                color = HelioTheme.colors.textPrimary
            )
        }
    }

    fun ExtraWidgetsState.applyWidgetFilter(
        widgets: WidgetVisibilityPrefs,
        showUvWhenNoRisk: Boolean
    ): ExtraWidgetsState {
        val moon = if (widgets.moon) this.moon else null

        // A UV of 0 counts as no risk and is dropped unless showUvWhenNoRisk is set. A null UV
        // stays null.
        val uvIndex = this.uvIndex?.let { uv ->
            val hasRisk = uv > 0f
            if (widgets.uv && (showUvWhenNoRisk || hasRisk)) uv else null
        }

        val airQuality = if (widgets.aqi) this.airQuality else null

        return ExtraWidgetsState(
            moon = moon,
            uvIndex = uvIndex,
            airQuality = airQuality
        )
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun BootPromptBottomSheet(onAllow: (Boolean) -> Unit) {
        val sheetState = rememberModalBottomSheetState()

        // The sheet has only an Allow button, so dismissing it is the only path that reports
        // false.
        ModalBottomSheet(
            onDismissRequest = {
                // Swiping down or tapping outside = deny
                onAllow(false)
            },
            sheetState = sheetState
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(Spacing.lg),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = "Start automatically after restart",
                    style = MaterialTheme.typography.titleLarge
                )

                Spacer(Modifier.height(Spacing.md))

                Text(
                    text = "Enable Helio in your phone’s Boot settings " +
                            "to keep your wallpaper running after every restart.",
                    style = MaterialTheme.typography.bodyMedium
                )

                Spacer(Modifier.height(Spacing.lg))

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    TextButton(onClick = { onAllow(true) }) {
                        Text("Allow")
                    }
                }
            }
        }
    }

    @Composable
    fun BackgroundLayer(
        image: WallpaperImage,
        scaleReady: Boolean
    ) {
        Crossfade(
            targetState = image,
            animationSpec = tween(
                durationMillis = if (scaleReady) 0 else 1500
            ),
            label = "background"
        ) { wallpaper ->
            BackgroundImage(image = wallpaper)
        }
    }

}
