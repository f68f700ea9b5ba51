/*
 * Builds the main screen of the weather and clock app: the screen entry point, its portrait and
 * landscape layouts, and the cards, chips, tooltips and sun and moon rows inside them. MainScreen
 * collects the view model's flows and passes them through HelioTheme into MainScreenContent, which
 * hands everything to MainScreenContentLambda inside a BoxWithConstraints. PortraitContent and
 * LandscapeContent first run the extra widgets through applyWidgetFilter, then pass the surviving
 * UV and air-quality values to WeatherCard. WeatherCard passes them on to WeatherChipsRow, and
 * each chip ends in the shared WeatherChip. Top-level helpers are shared by the whole file: the
 * colour constants, toChipColors, createDecimalFormat with its fixed '.' separator, is24Mode, and
 * rememberMainScreenAnalytics, which every tooltip tap uses for logging.
 */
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
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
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
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.alvenix.helio.domain.models.MeasurementSystem
import app.theme.HelioTheme
import app.data.weather.WeatherError
import com.alvenix.helio.R
import com.alvenix.helio.domain.models.AirQualityData
import com.alvenix.helio.domain.models.MoonData
import com.alvenix.helio.domain.models.WallpaperImage
import com.alvenix.helio.ui.main.MainViewModel
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.launch
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.remember
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalContext
import app.analytics.ChipKind
import com.alvenix.helio.di.MainAnalyticsEntryPoint
import com.alvenix.helio.util.analytics.MainScreenAnalytics
import app.weather.WindDirectionRes
import dagger.hilt.android.EntryPointAccessors
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import androidx.compose.foundation.clickable
import androidx.compose.foundation.border
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.filled.Navigation
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalDensity
import app.ui.clockring.ClockRingDrawer
import compose.SunOverlayContent
import app.theme.LocalColors
import app.theme.LocalTypography
import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import app.update.ui.ListMode
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.text.BasicText
import androidx.compose.ui.unit.sp
import app.data.weather.DisplayOptions
import app.data.weather.toDisplayOptions
import app.theme.DeviceType
import app.theme.getDeviceType
import app.update.ui.UpdateSnackbar
import app.data.weather.WeatherIcons
import app.update.NavigationRoute
import app.update.ScreenInsetsDefaults
import com.alvenix.helio.domain.models.PhotoCredit
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.VerticalDivider
import app.ui.common.BackgroundImage
import androidx.compose.foundation.text.TextAutoSize
import app.data.weather.WeatherDescriptions
import com.alvenix.helio.domain.models.TemperatureUnit
import com.alvenix.helio.domain.models.IconStyle

/**
 * Public 12 dp spacing value declared at top level for main-screen layouts.
 */
val MainScreenPadding = 12.dp

/** Chip with custom content that shows [tooltipText] in a plain tooltip. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WeatherChip(
    colors: ChipColors,
    tooltipText: String,
    kind: ChipKind,
    contentPadding: Dp = 6.dp,
    content: @Composable RowScope.() -> Unit,
) {
    // A non-persistent tooltip dismisses itself after a short time. The chip only needs to flash
    // its explanation.
    val tooltipState = rememberTooltipState(isPersistent = false)
    // TooltipState.show() is a suspend function and the click lambda is not a coroutine, so the
    // call is launched in a scope tied to this composition.
    val scope = rememberCoroutineScope()
    // Read once per composition so the tooltip lambda below picks up the theme-dependent container
    // colour.
    val tooltipColor = tooltipContainerColor()
    val c = HelioTheme.colors
    val textColor = c.textPrimary
    val shape = RoundedCornerShape(10.dp)
    // Remembered per Context, so the Hilt entry-point lookup is not repeated on every
    // recomposition of every chip.
    val analytics = rememberMainScreenAnalytics()

    // The chip row is the anchor. The tooltip opens from the click handler below rather than from
    // any state this function owns.
    TooltipBox(
        positionProvider = TooltipDefaults.rememberPlainTooltipPositionProvider(),
        tooltip = {
            PlainTooltip(
                containerColor = tooltipColor,
                contentColor = textColor,
            ) {
                // The caller builds tooltipText, usually a formatted string resource that holds
                // the chip's value and unit.
                Text(text = tooltipText)
            }
        },
        state = tooltipState,
    ) {
        // The clip comes before the background so the fill follows the shape, and the whole chip,
        // padding included, takes the click, which logs the tooltip and shows it.
        Row(
            modifier = Modifier
                .clip(shape)
                .background(colors.bg)
                .border(1.dp, colors.border, shape)
                .clickable {
                    // The tap is logged before the tooltip opens, so a tap on a chip whose tooltip
                    // is already visible is still counted.
                    analytics.logTooltipShown(kind)
                    // show() suspends while the tooltip is visible. The launched job keeps running
                    // until it is dismissed and does not block the click handler.
                    scope.launch { tooltipState.show() }
                }
                .padding(horizontal = 12.dp, vertical = contentPadding),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
            content = content,
        )
    }
}

/**
 * Chips appear in a fixed order: wind, pressure, humidity, UV, air quality, precipitation. FlowRow
 * wraps them onto extra lines, centred, when the card is too narrow for one line.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun WeatherChipsRow(
    weather: WeatherState,
    widgets: WidgetVisibilityPrefs,
    system: MeasurementSystem,
    uvIndex: Float?,
    airQuality: AirQualityData?,
) {
    // Each chip needs its setting and a value; UV and air quality come already filtered by the
    // widget settings.
    val hasWind = widgets.windSpeed && weather.wind != null && weather.wind != 0f
    // Pressure needs only its setting and a value. Unlike wind or precipitation, zero is not
    // treated as "nothing to show".
    val hasPressure = widgets.pressure && weather.pressure != null
    // Humidity likewise hides only when the setting is off or the value is null.
    val hasHumidity = widgets.humidity && weather.humidity != null
    // A measured 0 mm hides the chip, so the rain/snow chip appears only while something is
    // actually falling.
    val hasPrecipitation = widgets.precipitation && weather.precipitation != null && weather.precipitation > 0f

    // Chips are spaced 6 dp apart horizontally and 4 dp between wrapped lines.
    FlowRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(
            6.dp,
            Alignment.CenterHorizontally,
        ),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // WindChip gets the whole state and prefs because it also reads direction, gusts and the
        // wind sub-settings. It repeats the null/zero check itself.
        if (hasWind) WindChip(weather, widgets, system)
        // The non-null assertion relies on the null check in hasPressure. pressureMsl is passed as
        // the reference value that picks the chip colour.
        if (hasPressure) PressureChip(weather.pressure!!, weather.pressureMsl, system)
        // The assertion relies on the null check in hasHumidity. The current temperature is passed
        // along with the humidity.
        if (hasHumidity) HumidityChip(weather.temperature, weather.humidity!!)
        // A null UV means applyWidgetFilter removed it, either because the setting is off or
        // because the value was zero at night.
        if (uvIndex != null) UvChip(uvIndex)
        // Only the US AQI number reaches the chip, and it alone picks the colour band.
        if (airQuality != null) AqiChip(airQuality.usAqi)
        // The assertion relies on hasPrecipitation. weatherCode lets the chip choose between its
        // snow and rain wording.
        if (hasPrecipitation) PrecipitationChip(weather.precipitation!!, weather.weatherCode, system)
    }
}

// ---------------------------------------------------------------------------
//  Weather info tooltip — shows retry when there's an error, plain text otherwise
// ---------------------------------------------------------------------------

/** Shows the last-updated time, and the error with a Retry action, in a rich tooltip. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun WeatherInfoTooltip(
    updatedAt: LocalDateTime,
    amPmState: AmPmState,
    error: WeatherError?,
    onRetry: (() -> Unit)?,
) {
    // Compared with the device's current date at composition time. An update from an earlier day
    // therefore gets its date prefixed below.
    val isToday = updatedAt.toLocalDate() == LocalDate.now()
    // Picks a 24-hour pattern for H24, or for SYSTEM on a 24-hour device. Otherwise it uses the
    // 12-hour pattern with a marker, so 14:05 becomes "02:05" followed by the locale's PM text.
    val t = ("HH:mm").takeIf { is24Mode(amPmState) } ?: "hh:mm a"
    val timeStr = updatedAt.format(DateTimeFormatter.ofPattern(t))
    // Day and month with two digits each, separated by a dot, used only when the update is not
    // from today.
    val dateFormat = DateTimeFormatter.ofPattern("dd.MM")
    // A same-day update shows just the time. An older one shows "dd.MM, " before the time, so the
    // user can tell stale data apart.
    val formatted = if (isToday) timeStr else "${updatedAt.format(dateFormat)}, $timeStr"
    // The formatted time is inserted into the localized "updated" sentence. That sentence is also
    // the icon's content description when there is no error.
    val updated = stringResource(R.string.weather_updated, formatted)

    // Every error other than NETWORK shares the service message. A null error leaves errorMsg
    // null, which leaves the tooltip without a title and action.
    val errorMsg = error?.let {
        // Only NETWORK gets its own wording. Every other WeatherError value falls into the service
        // message branch.
        when (it) {
            WeatherError.NETWORK -> stringResource(R.string.weather_error_network)
            else -> stringResource(R.string.weather_error_service)
        }
    }
    // Resolved here because stringResource must be called during composition, not inside the
    // tooltip's lambdas.
    val retryText = stringResource(R.string.weather_retry)

    // With an error the tooltip is persistent, so it stays open until dismissed and the user has
    // time to reach Retry. Without one it closes on its own like the chip tooltips.
    val tooltipState = rememberTooltipState(isPersistent = error != null)
    val scope = rememberCoroutineScope()
    val tooltipColor = tooltipContainerColor()
    val c = HelioTheme.colors
    val textColor = c.textPrimary
    val analytics = rememberMainScreenAnalytics()

    // A rich tooltip is used because the error case needs a title and an action, not just one line
    // of text.
    TooltipBox(
        positionProvider = TooltipDefaults.rememberRichTooltipPositionProvider(),
        tooltip = { WeatherTooltipContent(tooltipColor, textColor, errorMsg, onRetry, scope, tooltipState, retryText, updated)(this) },
        state = tooltipState,
    ) {
        // A filled icon with the error tint marks a failed refresh while older data is still
        // shown. The outlined icon with the info tint means all is well.
        Icon(
            imageVector = if (error != null) Icons.Filled.Info else Icons.Outlined.Info,
            contentDescription = errorMsg ?: updated,
            tint = if (error != null) c.errorTint else c.infoTint,
            modifier = Modifier
                .size(18.dp)
                .clickable {
                    // Logged under WEATHER_INFO so these taps are counted apart from the chip
                    // kinds.
                    analytics.logTooltipShown(ChipKind.WEATHER_INFO)
                    scope.launch { tooltipState.show() }
                },
        )
    }
}





    /**
     * Blue marks precipitation chips and low pressure.
     */
    val blueColor = Color(0xFF2196F3)
    /**
     * The next six colours map the US AQI bands in AqiChip, from the lowest band up to the
     * highest.
     */
    val aqiExcellentColor = Color(0xFF4CAF50)
    val aqiModerateColor = Color(0xFFFFC107)
    val aqiUnhealthySensitiveColor = Color(0xFFFF9800)
    val aqiUnhealthyColor = Color(0xFFF44336)
    val aqiVeryUnhealthyColor = Color(0xFF9C27B0)
    /**
     * This colour is used for any AQI above 300.
     */
    val aqiHazardousColor = Color(0xFF7F0000)

    /**
     * Derives both chip colours from one hue: a 15% alpha fill and a 70% alpha border, so every
     * chip tints its background lightly and outlines it clearly.
     */
    fun toChipColors(color: Color): ChipColors {
        return ChipColors(
            bg = color.copy(alpha = 0.15f),
            border = color.copy(alpha = 0.70f)
        )
    }

    /**
     * Adds a plus sign only to positive numbers: 5 gives "+5", 0 gives "0", -3 gives "-3", since
     * negatives already carry their minus.
     */
    fun formatSignedInt(value: Int): String {
        return if (value > 0) "+$value" else value.toString()
    }

    @Composable
    fun is24Mode(ampmState: AmPmState): Boolean {
        val context = LocalContext.current
        // Reads the user's system 24-hour preference from the current Context, so the result can
        // change when that setting changes.
        val hardwareIs24 = android.text.format.DateFormat.is24HourFormat(context)
        return (hardwareIs24 && ampmState == AmPmState.SYSTEM) || ampmState == AmPmState.H24
    }

    /**
     * The pattern is formatted with the default locale's symbols, except that the decimal
     * separator is forced to '.'. A comma locale still shows 3.5 rather than 3,5, and "#.#" on
     * 3.25 gives "3.2" under DecimalFormat's default half-even rounding.
     */
    fun createDecimalFormat(pattern: String): DecimalFormat {
        return DecimalFormat(pattern).apply {
            decimalFormatSymbols = DecimalFormatSymbols.getInstance().apply {
                decimalSeparator = '.'
            }
        }
    }

    /**
     * The tooltip background is nearly opaque in the theme's own base colour: black at 90% on dark
     * themes, white at 95% on light ones. Text stays readable over busy wallpapers.
     */
    @Composable
    fun tooltipContainerColor(): Color {
        return if (HelioTheme.colors.isDark) Color.Black.copy(alpha = 0.90f) else Color.White.copy(alpha = 0.95f)
    }

    @Composable
    fun rememberMainScreenAnalytics(): MainScreenAnalytics {
        val context = LocalContext.current
        // Keyed on context, so a new Context (for example after recreation) triggers a fresh
        // lookup, while recompositions reuse the instance.
        return remember(context) {
            // fromApplication resolves the entry point from the application component, so the
            // context passed here only needs to lead to the application.
            EntryPointAccessors.fromApplication(
                context,
                MainAnalyticsEntryPoint::class.java
            ).mainScreenAnalytics()
        }
    }

    @Composable
    fun WindChip(weather: WeatherState, widgets: WidgetVisibilityPrefs, system: MeasurementSystem) {
        // Returns without emitting anything when there is no wind value, leaving no empty chip in
        // the row.
        val wind = weather.wind ?: return
        val windVal = wind.toFloat()
        // Same zero rule as WeatherChipsRow, repeated so the chip holds up when called directly.
        if (windVal == 0f) return
        // Imperial converts m/s to mph
        val display = when (system) {
            MeasurementSystem.METRIC -> windVal
            // Example: 5 m/s × 2.23694 = 11.18 mph, which "#.#" shows as "11.2".
            MeasurementSystem.IMPERIAL -> windVal * 2.23694f
        }

        // The unit follows the same system switch as the number, so number and unit always agree.
        val unit = stringResource(if (system == MeasurementSystem.METRIC) R.string.unit_wind_speed_metric else R.string.unit_wind_speed_imperial)
        val speed = createDecimalFormat("#.#").format(display)

        val dir = weather.windDirection
        // forDegrees returns 0 when it has no label for the value, which includes a null
        // direction. The next line turns 0 into no label.
        val directionRes = WindDirectionRes.forDegrees(dir)
        val directionLabel = if (directionRes != 0) stringResource(directionRes) else null

        val gusts = weather.windGusts
        // Gusts show only when their setting is on and the gust is non-zero and above the mean
        // wind. The comparison uses raw m/s: wind 5 with gusts 5 hides them, while gusts 7 shows
        // them.
        val showGusts = widgets.windGusts && gusts != null && gusts != 0f && gusts > wind
        // When gusts are hidden the value is 0f and never formatted. The second showGusts check
        // lets the compiler treat gusts as non-null.
        val displayGusts = if (showGusts && gusts != null) {
            when (system) {
                MeasurementSystem.METRIC -> gusts
                MeasurementSystem.IMPERIAL -> gusts * 2.23694f
            }
        } else 0f
        // The empty string stands in when gusts are hidden. Only the tooltip's gust branch reads
        // this value.
        val gustSpeedFormatted = if (showGusts) createDecimalFormat("#.#").format(displayGusts) else ""

        // The gust string resource wraps the formatted gust number for the chip label. It is null
        // when gusts are hidden, so the label skips that part.
        val extraText = if (showGusts) stringResource(R.string.weather_wind_gusts_short, gustSpeedFormatted) else null

        // The colour comes from WeatherColors.colorForRisk, which is given both the nullable gust
        // value and the mean wind.
        val chipColors = toChipColors(WeatherColors.colorForRisk(gusts, wind))

        // Joins direction, speed, gusts and unit in that order with non-breaking spaces around the
        // bullets, so the one-line label stays whole and ellipsizes instead of wrapping. With
        // every option on it reads "<dir> • 4.2 • <gusts> <unit>".
        val windLabelBuilder = buildString {
            if (widgets.windDirectionLabel && directionLabel != null) append("$directionLabel\u00A0•\u00A0")
            append(speed)
            if (extraText != null) append("\u00A0•\u00A0$extraText")
            if (widgets.windSpeedUnit) append("\u00A0$unit")
        }

        // The arrow needs both its setting and a direction. Direction-less data hides it even when
        // the setting is on.
        val showArrow = widgets.windArrow && dir != null

        // One of 8 compass sectors of 45°, each centred on its direction
        val compassDirectionStringRes = if (dir != null) WindDirectionRes.compassStrings[((dir + 22.5) / 45).toInt() % 8] else 0
        // Adding 22.5 before dividing by 45 centres each sector on its heading: 350° gives
        // 372.5/45 = 8, and 8 % 8 = 0 (the first entry), while 30° gives 52.5/45 = 1. A null
        // direction leaves the text empty.
        val compassDirectionText = if (compassDirectionStringRes != 0) stringResource(compassDirectionStringRes) else ""

        // The tooltip always carries the unit, even when the speed-unit setting hides it on the
        // chip itself.
        val tooltip = if (showGusts) {
            val speedWithUnit = "$speed\u00A0$unit"
            val gustWithUnit = "$gustSpeedFormatted\u00A0$unit"
            stringResource(R.string.weather_wind_tooltip_gusts, compassDirectionText, speedWithUnit, gustWithUnit)
        } else {
            stringResource(R.string.weather_wind_tooltip, compassDirectionText, "$speed\u00A0$unit")
        }

        // Chip text is 80% of the theme's weatherDetail size, in the primary text colour. AqiChip
        // uses the same scaling.
        val baseStyle = HelioTheme.typography.weatherDetail.copy(
            color = HelioTheme.colors.textPrimary,
            fontSize = HelioTheme.typography.weatherDetail.fontSize * 0.8f
        )

        // 4 dp vertical padding instead of the default 6 dp keeps the wind chip, which has icons,
        // as tall as the text-only chips.
        WeatherChip(chipColors, tooltip, ChipKind.CHIP_WIND, 4.dp) {
            // The wind icon is decorative (null description). The tooltip and the text carry the
            // meaning.
            Icon(painterResource(R.drawable.wind_mono), contentDescription = null, modifier = Modifier.size(16.dp), tint = baseStyle.color)
            if (showArrow && dir != null) {
                // The arrow is turned 180° so it points away from dir. For example, dir 90 is
                // drawn at 270.
                Icon(imageVector = Icons.Filled.Navigation, contentDescription = null, modifier = Modifier.size(14.dp).rotate(dir.toFloat() + 180f), tint = baseStyle.color)
            }
            // Ellipsis guards the long combined label against narrow cards.
            Text(text = windLabelBuilder, maxLines = 1, overflow = TextOverflow.Ellipsis, style = baseStyle)
        }
    }

    @Composable
    fun AqiChip(aqi: Int) {
        val chipBgColor = when {
            aqi <= 50 -> aqiExcellentColor
            aqi <= 100 -> aqiModerateColor
            aqi <= 150 -> aqiUnhealthySensitiveColor
            aqi <= 200 -> aqiUnhealthyColor
            aqi <= 300 -> aqiVeryUnhealthyColor
            else -> aqiHazardousColor
        }

        // The raw AQI number is placed in the tooltip string with no rounding or band name.
        val tooltip = stringResource(R.string.chip_aqi_tooltip, aqi)
        val baseStyle = HelioTheme.typography.weatherDetail.copy(
            color = HelioTheme.colors.textPrimary,
            fontSize = HelioTheme.typography.weatherDetail.fontSize * 0.8f
        )

        // This chip uses the default 6 dp content padding.
        WeatherChip(toChipColors(chipBgColor), tooltip, ChipKind.CHIP_AQI) {
            Text(
                text = stringResource(R.string.chip_air_label) + "\u00A0" + aqi,
                maxLines = 1,
                style = baseStyle,
                color = HelioTheme.colors.textPrimary
            )
        }
    }

    /**
     * Returns a new ExtraWidgetsState rather than changing the receiver. Moon and air quality pass
     * through only when their settings are on. UV needs its setting plus either a positive value
     * or showUvWhenNoRisk. Both callers pass isDayTime, so a UV of 0 shows by day and hides at
     * night.
     */
    fun ExtraWidgetsState.applyWidgetFilter(
        widgets: WidgetVisibilityPrefs,
        showUvWhenNoRisk: Boolean
    ): ExtraWidgetsState {
        val moon = if (widgets.moon) this.moon else null

        val uvIndex = this.uvIndex?.let { uv ->
            val hasRisk = uv > 0f
            // Example: uv = 0f with showUvWhenNoRisk = false gives null. The same uv with the flag
            // true stays 0f. uv = 3f passes whenever the UV setting is on.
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
        // The sheet state is remembered here, so the sheet keeps its animation state across
        // recompositions while showBootPrompt stays true.
        val sheetState = rememberModalBottomSheetState()

        // Dismissing the sheet reports false, like its No button.
        ModalBottomSheet(
            onDismissRequest = {
                // Swiping down or tapping outside = deny
                onAllow(false)
            },
            sheetState = sheetState
        ) {
            // Content is centred and spaced 12 dp. The trailing spacer keeps the buttons clear of
            // the sheet's bottom edge.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp, vertical = 16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(R.string.boot_prompt_title),
                    style = MaterialTheme.typography.titleLarge
                )
                Text(
                    text = stringResource(R.string.boot_prompt_description),
                    style = MaterialTheme.typography.bodyMedium,
                    textAlign = TextAlign.Center
                )
                Spacer(Modifier.height(8.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally),
                    verticalAlignment = Alignment.Top
                ) {
                    // The buttons call onAllow directly and do not hide the sheet. The caller must
                    // stop composing it, which MainScreen does through showBootPrompt.
                    OutlinedButton(onClick = { onAllow(false) }) { Text(stringResource(R.string.boot_prompt_no)) }
                    // Yes is the filled button, so the allow choice carries the stronger emphasis.
                    Button(onClick = { onAllow(true) }) { Text(stringResource(R.string.boot_prompt_yes)) }
                }
                Spacer(Modifier.height(16.dp))
            }
        }
    }

    @Composable
    fun BackgroundLayer(
        image: WallpaperImage,
        scaleReady: Boolean
    ) {
        // Crossfade keys on the WallpaperImage value, so an equal image causes no fade.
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


/**
 * Green marks normal pressure in PressureChip.
 */
val sunColor = Color(0xFF4CAF50)

@Composable
fun ClockCard(
    clockState: TimeUiState,
    ampmState: AmPmState,
    sunStyle: SunOverlayState,
    showSun: Boolean,
    clockRingStyle: MoonOverlayState,
    showClockRing: Boolean,
    eastOnRight: Boolean,
    modifier: Modifier,
    isFullModuleHost: Boolean = false, // when true, render expanded layout filling available space
    onClick: (() -> Unit)?
) {
    // Held in remembered state so the toggling below recomposes only the colon's alpha, not the
    // whole card.
    val blinkVisible = remember { mutableStateOf(true) }
    // Keyed on Unit, so it starts once and is cancelled when the card leaves composition. It flips
    // once per second counted from its own start, not aligned to the clock's second boundary.
    LaunchedEffect(Unit) {
        while (true) {
            kotlinx.coroutines.delay(1000)
            blinkVisible.value = !blinkVisible.value
        }
    }

    // Decides both the hour pattern and whether the AM/PM text is shown.
    val is24 = is24Mode(ampmState)
    val time = clockState.time
    // The AM/PM marker is always formatted in the default locale, but it is shown only in 12-hour
    // mode below.
    val ampmText = time.format(DateTimeFormatter.ofPattern("a"))
    // Example: at 14:05 the hour reads "14" in 24-hour mode and "02" in 12-hour mode.
    val hourText = time.format(DateTimeFormatter.ofPattern(if (is24) "HH" else "hh"))
    val minuteText = time.format(DateTimeFormatter.ofPattern("mm"))

    // Moves the clock text down by 7% of the large time text size, scaled by the font scale
    val density = LocalDensity.current
    // The sp value of the digit size is scaled by the font scale and used directly as dp. With 100
    // sp digits at font scale 1.0 the offset is 7 dp; at 1.3 it is 9.1 dp.
    val contentTopOffset = with(density) { (LocalTypography.current.clockDigits.fontSize.value * density.fontScale * 0.07f).dp }

    // background source for interactions; clickable (without ripple) only when a handler is provided
    val bgInteractionSource = remember { MutableInteractionSource() }
    // The clip comes before the background so the overlay fill has rounded corners. Passing
    // indication = null gives taps no ripple.
    val rootModifier = modifier
        .clip(RoundedCornerShape(16.dp))
        .background(LocalColors.current.overlay)
        .then(if (onClick != null) Modifier.clickable(interactionSource = bgInteractionSource, indication = null, onClick = onClick) else Modifier)

    // Theme-provided styles (using the configured sizes from theme)
    val amPmStyle = LocalTypography.current.amPm
    // Hours are end-aligned and minutes start-aligned, so both sit against the colon between them.
    val hourStyle = LocalTypography.current.clockDigits.copy(color = LocalColors.current.textPrimary, textAlign = TextAlign.End)
    val colonStyle = LocalTypography.current.clockColon.copy(color = LocalColors.current.textPrimary, textAlign = TextAlign.Center)
    val minuteStyle = LocalTypography.current.clockDigits.copy(color = LocalColors.current.textPrimary, textAlign = TextAlign.Start)

    // Later children of this Box draw on top, so the ring is drawn first, then the sun, then the
    // time text.
    androidx.compose.foundation.layout.Box(
        modifier = rootModifier,
        contentAlignment = Alignment.Center
    ) {
        // The ring is drawn only when its widget setting is on. Its own visible flag is passed
        // through as well.
        if (showClockRing) {
            // mirrored follows eastOnRight, so the ring and the sun overlay below flip together.
            ClockRingDrawer.ClockRing(
                clockRingStyle.visible,
                clockRingStyle.xFraction,
                clockRingStyle.yFraction,
                clockRingStyle.illumination,
                clockRingStyle.phaseDeg,
                clockRingStyle.rotationDeg,
                LocalColors.current.textPrimary,
                Modifier.matchParentSize(),
                trajectory = clockRingStyle.trajectory,
                mirrored = eastOnRight
            )
        }

        // The sun's trajectory is wrapped in a one-element list because the overlay takes a list
        // of trajectories.
        if (showSun) {
            // Sun position and trajectory drawn over the whole card
            SunOverlayContent(
                sunStyle.visible,
                sunStyle.xFraction,
                sunStyle.yFraction,
                sunStyle.altitudeDeg,
                modifier = Modifier.matchParentSize(),
                trajectories = listOf(sunStyle.trajectory),
                mirrored = eastOnRight
            )

        }

        // Layout: Either expanded full-module layout (centered, fills card width) or legacy row layout
        if (isFullModuleHost) {
            // Expanded/full-screen layout: column centered horizontally
            androidx.compose.foundation.layout.Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .offset(y = contentTopOffset),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // In the expanded layout AM/PM sits on its own line above the digits, left-aligned
                // with a 32 dp inset, so it does not change the width of the digit row.
                if (!is24) {
                    // AM/PM shown above - align in column; give it some padding to avoid touching card edges
                    if (ampmText.isNotEmpty()) {
                        androidx.compose.foundation.text.BasicText(
                            text = ampmText,
                            modifier = Modifier.align(Alignment.Start).padding(start = 32.dp),
                            style = amPmStyle.copy(color = LocalColors.current.textSecondary),
                            overflow = TextOverflow.Visible,
                            softWrap = false,
                            maxLines = 1
                        )
                    }
                }

                // Hours and minutes both have weight 1f, so the fixed 32 dp colon slot stays at
                // the horizontal centre whatever the digit widths are.
                androidx.compose.foundation.layout.Row(
                    modifier = Modifier.padding(horizontal = 8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // hour itself (with weight to share the row with minutes). Baseline align so hours and
                    // minutes share the same baseline.
                     androidx.compose.foundation.text.BasicText(
                         text = hourText,
                         modifier = Modifier.alignByBaseline().weight(1f).padding(end = 8.dp),
                         style = hourStyle,
                         overflow = TextOverflow.Clip,
                         softWrap = false,
                         maxLines = 1
                     )

                    // colon centered - baseline align and keep fixed slot so it doesn't jump
                    androidx.compose.foundation.text.BasicText(
                        text = ":",
                        modifier = Modifier.width(32.dp).alignByBaseline().alpha(if (blinkVisible.value) 1f else 0f),
                        style = colonStyle
                    )

                     // minute text
                     androidx.compose.foundation.text.BasicText(
                         text = minuteText,
                         modifier = Modifier.alignByBaseline().weight(1f).padding(start = 8.dp),
                         style = minuteStyle,
                         overflow = TextOverflow.Clip,
                         softWrap = false,
                         maxLines = 1
                     )
                }
            }
        } else {
            // Legacy layout: hours (right aligned) | colon (fixed width) | minutes (left aligned)
            androidx.compose.foundation.layout.Row(modifier = Modifier.padding(horizontal = 8.dp).offset(y = contentTopOffset), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                // hours: right-aligned; the hours text is baseline aligned so it shares the baseline with minutes
                androidx.compose.foundation.layout.Row(modifier = Modifier.weight(1f), horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.Top) {
                    // In the row layout, AM/PM shares the weighted hour cell. The marker's width
                    // therefore pushes against the hours rather than moving the colon.
                    if (!is24) {
                        // AM/PM sits left of the hours, anchored to the top of this hours row so it
                        // stays out of the baseline calculation.
                        if (ampmText.isNotEmpty()) {
                            // The Top alignment keeps the marker out of the baseline group shared
                            // by hours, colon and minutes.
                            androidx.compose.foundation.text.BasicText(
                                text = ampmText,
                                modifier = Modifier.align(Alignment.Top).padding(end = 8.dp),
                                style = amPmStyle.copy(color = LocalColors.current.textSecondary),
                                overflow = TextOverflow.Visible,
                                softWrap = false,
                                maxLines = 1
                            )
                        }
                    }

                    // Render hours text aligned by baseline so it shares baseline with minutes
                    androidx.compose.foundation.text.BasicText(
                        text = hourText,
                        modifier = Modifier.alignByBaseline().padding(end = 8.dp),
                        style = hourStyle,
                        overflow = TextOverflow.Clip,
                        softWrap = false,
                        maxLines = 1
                    )
                }

                // colon: center within a fixed-size slot so it stays roughly centered horizontally
                androidx.compose.foundation.text.BasicText(
                    text = ":",
                    modifier = Modifier.width(32.dp).alignByBaseline().alpha(if (blinkVisible.value) 1f else 0f),
                    style = colonStyle
                )

                // minutes left-aligned, baseline aligned so hours and minutes share same baseline
                androidx.compose.foundation.text.BasicText(
                    text = minuteText,
                    modifier = Modifier.alignByBaseline().weight(1f).padding(start = 8.dp),
                    style = minuteStyle,
                    overflow = TextOverflow.Clip,
                    softWrap = false,
                    maxLines = 1
                )
            }
        }
    }
}


@Composable
fun LandscapeContent(
    state: MainUiState,
    onRetryWeather: () -> Unit,
    onClockTap: (() -> Unit)?,
    onSettingsClick: () -> Unit,
    listMode: ListMode,
    updateChipVisible: Boolean,
    onUpdateChipTap: () -> Unit
) {
    // Local aliases. The forecast is read once, so the null/empty checks and orEmpty below all see
    // the same list.
    val widgets = state.widgets
    val forecast = state.forecastHourly
    // uvIndex, airQuality and moon below are read from this filtered copy rather than from
    // state.extraWidgets.
    val preview = state.extraWidgets.applyWidgetFilter(widgets, state.isDayTime)

    // The 16 dp spacing is taken out before the 45/55 weights share the remaining height.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        // Outer gap separates the Row A block from the weather + right-column block.
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Row A: clock + date card.
        TopRow(
            time = state.time,
            date = state.date,
            amPmState = state.amPmState,
            sunOverlay = state.sunOverlay,
            sunOnClockCard = widgets.sunOnClockCard,
            moonOverlay = state.moonOverlay,
            moonOnClockCard = widgets.moonOnClockCard,
            eastOnRight = state.eastOnRight,
            modifier = Modifier.weight(45f),
            onClockTap = onClockTap,
            onSettingsClick = onSettingsClick,
            listMode = listMode,
            updateChipVisible = updateChipVisible,
            onUpdateChipTap = onUpdateChipTap
        )

        // Row B: weather card + right column.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .weight(55f),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top
        ) {
            // UV and air quality come from the filtered copy, so WeatherChipsRow does not apply
            // the settings again.
            WeatherCard(
                weather = state.weather,
                amPmState = state.amPmState,
                isDay = state.isDayTime,
                temperatureUnit = state.temperatureUnit,
                measurementSystem = state.measurementSystem,
                iconStyle = state.iconStyle,
                widgetPrefs = widgets,
                uvIndex = preview.uvIndex,
                airQuality = preview.airQuality,
                error = state.weatherError,
                onRetry = onRetryWeather,
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
            )

            // Right column: optional sun/moon row, then the forecast and alerts section.
            Column(
                modifier = Modifier
                    .weight(2.8f)
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // The sun/moon row appears when day length is enabled or the moon survived the
                // filter.
                val hasSunRow = widgets.dayLength || preview.moon != null
                if (hasSunRow) {
                    // inline = true selects SunRow's single-line form for the narrower landscape
                    // right column.
                    SunRow(state.sun, state.amPmState, state.iconStyle, preview.moon, widgets.dayLength, inline = true)
                }
                // isHourly needs the forecast setting and a non-empty list. keepSpaceWhenEmpty
                // reserves the section's space when a sun row sits above it.
                ForecastWithAlertsSection(
                    amPmState = state.amPmState,
                    temperatureUnit = state.temperatureUnit,
                    measurementSystem = state.measurementSystem,
                    iconStyle = state.iconStyle,
                    widgetSettings = widgets,
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    isHourly = widgets.forecast && forecast != null && forecast.isNotEmpty(),
                    keepSpaceWhenEmpty = hasSunRow,
                    forecasts = forecast.orEmpty(),
                )
            }
        }

    }
}

@Composable
fun MainScreen(
    onSettingsClick: () -> Unit,
    launchFlag: Boolean,
    model: MainViewModel = hiltViewModel()
) {
    // collectAsState recomposes this function whenever any of these five flows emits.
    val uiState by model.uiState.collectAsState()
    val showBootPrompt by model.showBootPrompt.collectAsState()
    val settingsBadgeMode by model.settingsBadgeMode.collectAsState()
    val showUpdateSnackbar by model.showUpdateSnackbar.collectAsState()
    val availableEscalation by model.availableEscalation.collectAsState()
    // The Context is not always an Activity. When the cast fails, activity is null and the update
    // chip and banner install lambdas below do nothing.
    val activity = LocalContext.current as? Activity

    // The view model's callback is passed to LocationPermissionEffect as a method reference.
    LocationPermissionEffect(model::onLocationPermissionGranted)

    // Re-runs whenever the system-bars flag changes (a tap on the screen), and once on first
    // composition with its initial value.
    LaunchedEffect(launchFlag) {
        // The bars flag goes first, then the tap, so the view model sees the new visibility before
        // it handles the tap.
        model.onSystemBarsVisibilityChanged(launchFlag)
        model.onScreenTapped()
    }

    // Remembered so queued and shown snackbars survive recomposition. The same host goes to the
    // content and to UpdateSnackbar.
    val snackbarHostState = remember { SnackbarHostState() }
    // Captured outside the effect so the message resource can be resolved in the collector.
    val context = LocalContext.current
    // Runs once for the lifetime of the screen.
    LaunchedEffect(Unit) {
        // showSnackbar suspends until the snackbar is gone, so the next event is not collected
        // until the current message has been dismissed.
        model.uiEvents.collect { event ->
            if (event is MainUiEvent.ShowSnackbar) snackbarHostState.showSnackbar(context.getString(event.messageRes))
        }
    }

    // The theme takes the dark-background flag and card transparency from state, so every
    // HelioTheme and Local* read below follows those settings.
    HelioTheme(uiState.darkBackground, uiState.cardTransparencyPct) {
        // Arguments are positional. settingsBadgeMode lands in the listMode slot and
        // availableEscalation in the route slot of MainScreenContent.
        MainScreenContent(
            uiState,
            onSettingsClick,
            model::onRetryWeather,
            model::onClockTapped,
            snackbarHostState,
            settingsBadgeMode,
            availableEscalation,
            { activity?.let(model::onUpdateChipTap) },
            { activity?.let(model::onBannerInstall) },
            model::onBannerLater,
            model::onBannerDismissForever,
        )
        // The snackbar is composed after the content so it draws above it. Install and
        // swipe-dismiss go straight to the view model.
        UpdateSnackbar(showUpdateSnackbar, snackbarHostState, model::onUpdateSnackbarInstall, model::onUpdateSnackbarSwipeDismiss)
        // The sheet is composed only while showBootPrompt is true. onBootPromptResult must clear
        // that flag for the sheet to go away.
        if (showBootPrompt) BootPromptBottomSheet(model::onBootPromptResult)
    }
}




@Composable
fun MainScreenContent(
    uiState: MainUiState,
    onSettingsClick: () -> Unit = {},
    onRetryWeather: () -> Unit = {},
    onClockTap: () -> Unit = {},
    snackbarHostState: SnackbarHostState? = null,
    listMode: ListMode = ListMode.None,
    route: NavigationRoute = ScreenInsetsDefaults,
    onUpdateChipTap: () -> Unit = {},
    onBannerInstall: () -> Unit = {},
    onBannerLater: () -> Unit = {},
    onBannerDismissForever: () -> Unit = {},
   ) {
    // BoxWithConstraints provides the scope whose size constraints the content can read.
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {

        // MainScreenContentLambda returns a function that is invoked with this
        // BoxWithConstraintsScope. Its argument order differs from this function's own parameter
        // order.
        MainScreenContentLambda(
            uiState,
            snackbarHostState,
            route,
            onBannerInstall,
            onBannerLater,
            onBannerDismissForever,
            onRetryWeather,
            onClockTap,
            onUpdateChipTap,
            listMode,
            onSettingsClick,
        )(this)
    }
}


@Composable
fun MoonOnlyRow(
    modifier: Modifier,
    data: MoonData,
    formatter: DateTimeFormatter,
    displayOptions: DisplayOptions,
    compact: Boolean
) {
    // Zamanı formatla (Seçilen formatta)
    val moonriseText = data.moonrise?.toLocalTime()?.format(formatter) ?: "--:--"
    // "--:--" stands in for a missing moonrise or moonset, so the item keeps its slot instead of
    // collapsing.
    val moonsetText = data.moonset?.toLocalTime()?.format(formatter) ?: "--:--"
    // The illumination value is printed as-is with a percent sign, with no rounding here.
    val illuminationText = "${data.illuminationPercent}%"

    // Scale factor by device type
    val deviceScale = when (getDeviceType()) {
        // Phones use the base scale. The two tablet types enlarge items and dividers by 10% and
        // 20%.
        DeviceType.PHONE -> 1f
        DeviceType.TABLET_7 -> 1.1f
        DeviceType.TABLET_10 -> 1.2f
    }

    // SpaceEvenly spreads the three items and two dividers across the full width passed in by
    // modifier.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // 1. Moonrise
        SunItem(
            iconRes = WeatherIcons.getIconByName("moonrise", displayOptions),
            text = moonriseText,
            tinted = displayOptions.tinted,
            autoSize = true,
            scale = deviceScale,
        )
        // Dividers get the same scale as the items so they stay in proportion on tablets.
        DotDivider(deviceScale)

        // 2. Moonset
        SunItem(
            iconRes = WeatherIcons.getIconByName("moonset", displayOptions),
            text = moonsetText,
            tinted = displayOptions.tinted,
            autoSize = true,
            scale = deviceScale,
        )
        DotDivider(deviceScale)

        // 3. Illumination
        SunItem(
            iconRes = WeatherIcons.getMoonPhaseIcon(data.phase, displayOptions),
            text = illuminationText,
            tinted = displayOptions.tinted,
            autoSize = true,
            scale = deviceScale,
        )
    }
}


@Composable
fun PhotoCreditText(
    credit: PhotoCredit,
    maxWidth: Dp,
    modifier: Modifier,
) {
    val context = LocalContext.current
    // Breakpoints on the available width: 840 dp and up gets 12 sp, 600 to 839 dp gets 10 sp,
    // smaller gets 8 sp. A 700 dp width gives 10 sp.
    val fontSize =
        when {
            maxWidth >= 840.dp -> 12.sp
            maxWidth >= 600.dp -> 10.sp
            else -> 8.sp
        }
    // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a Context that may not be an Activity.
    BasicText(
        text = "© ${credit.author}",
        modifier = modifier.clickable { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(credit.url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) },
        style = LocalTypography.current.weatherUpdated.copy(color = LocalColors.current.textSecondary, fontSize = fontSize),
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}


/**
 * The same 10 dp corner radius as WeatherChip's own shape.
 */
private val ChipShape = RoundedCornerShape(10.dp)

/**
 * 16 dp rounded shape held at file level.
 */
private val DIVIDER_SHAPE = RoundedCornerShape(16.dp)


/**
 * 12 dp padding value private to this file.
 */
private val contentPadding = 12.dp


@Composable
fun PortraitContent(
    uiState:       MainUiState,
    onRetryWeather: () -> Unit,
    onClockTap:     (() -> Unit)?,
    onSettingsTap: () -> Unit,
    listMode:       ListMode,
    showUpdateChip: Boolean,
    onUpdateChipTap:  () -> Unit,
) {
    val widgets = uiState.widgets
    // The forecast needs its setting and a non-empty hourly list. A null list counts as empty.
    val hasForecast = widgets.forecast && !uiState.forecastHourly.isNullOrEmpty()
    // The same filter as in landscape. isDayTime decides whether a zero UV still shows.
    val day   = uiState.extraWidgets.applyWidgetFilter(uiState.widgets, uiState.isDayTime)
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
            // DateCard and WeatherCard each take weight 1f, so they split the row evenly and fill
            // its height.
            DateCard(
                uiState.date,
                Modifier.weight(1f).fillMaxHeight(),
                onSettingsTap,
                listMode,
                showUpdateChip,
                onUpdateChipTap,
            )
            // Arguments are positional and follow WeatherCard's parameter order. The filtered UV
            // and air quality come from day.
            WeatherCard(
                uiState.weather,
                uiState.amPmState,
                uiState.isDayTime,
                uiState.temperatureUnit,
                uiState.measurementSystem,
                uiState.iconStyle,
                uiState.widgets,
                day.uvIndex,
                day.airQuality,
                uiState.weatherError,
                onRetryWeather,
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
            // The true argument selects the expanded column layout, which suits the tall portrait
            // clock zone.
            ClockCard(
                uiState.time,
                uiState.amPmState,
                uiState.sunOverlay,
                widgets.sunOnClockCard,
                uiState.moonOverlay,
                widgets.moonOnClockCard,
                uiState.eastOnRight,
                Modifier.weight(1f).fillMaxWidth(),
                true,
                onClockTap,
            )
            // The strip takes its natural height, and the clock card's weight 1f fills what
            // remains of the zone.
            if (showSunMoonStrip) {
                SunRow(
                    uiState.sun,
                    uiState.amPmState,
                    uiState.iconStyle,
                    day.moon,
                    widgets.dayLength,
                )
            }
        }

        // Weight splitter
        val forecastAlertsModifier = Modifier
            .weight(25f)
            .fillMaxWidth()

        // keepSpaceWhenEmpty is false here, so an empty forecast section does not reserve extra
        // space in portrait.
        ForecastWithAlertsSection(
            uiState.amPmState,
            uiState.temperatureUnit,
            uiState.measurementSystem,
            uiState.iconStyle,
            uiState.widgets,
            forecastAlertsModifier,
            hasForecast,
            false,
            uiState.forecastHourly ?: emptyList(),
        )
    }
}

@Composable
fun PrecipitationChip(value: Float, weatherCode: Int, system: MeasurementSystem) {
    val converted = when (system) {
        MeasurementSystem.METRIC   -> value
        MeasurementSystem.IMPERIAL -> value * 0.0393701f
    }
    // The unit resource follows the same system switch as the converted amount.
    val unit    = if (system == MeasurementSystem.METRIC) R.string.unit_precipitation_metric
                  else R.string.unit_precipitation_imperial
    val amount  = createDecimalFormat("#.##").format(converted)
    val valText = "$amount\u00A0${stringResource(unit)}"
    // Only these listed weather codes select the snow label and tooltip. Every other code reads as
    // rain.
    val isSnow  = weatherCode in listOf(71, 73, 75, 77, 85, 86)
    // The tooltip holds both the amount and its unit.
    val tooltip = stringResource(if (isSnow) R.string.chip_precip_snow_tooltip else R.string.chip_precip_rain_tooltip, valText)
    val label   = if (isSnow) R.string.chip_snow_label else R.string.chip_rain_label
    val colors = LocalColors.current
    val labelStyle = MaterialTheme.typography.labelSmall
    val chipTextStyle = labelStyle.copy(
        color      = colors.textPrimary,
        fontSize   = labelStyle.fontSize * 0.8f,
    )
    // The chip shows the label and the bare amount without its unit. The unit appears only in the
    // tooltip.
    WeatherChip(toChipColors(blueColor), tooltip, ChipKind.CHIP_PRECIPITATION) {
        Text(stringResource(label), style = chipTextStyle)
        // The amount is set in extra-bold so it stands out from the label beside it.
        Text(amount, style = chipTextStyle.copy(
            fontWeight = FontWeight.ExtraBold,
        ))
    }
}

@Composable
fun PressureChip(pressureHpa: Float, pressureAlt: Float?, system: MeasurementSystem) {
    val value = when (system) {
        // Example: 1013 hPa × 0.750062 = 759.8, which toInt truncates to 759 mmHg. In imperial the
        // same pressure is 29.9 and shows as 29.
        MeasurementSystem.METRIC   -> pressureHpa * 0.750062f   // hPa → mmHg
        MeasurementSystem.IMPERIAL -> pressureHpa * 0.02953f    // hPa → inHg
    }
    val unit    = if (system == MeasurementSystem.METRIC) R.string.unit_pressure_metric
                  else R.string.unit_pressure_imperial
    // toInt truncates rather than rounds, so the tooltip and the chip show the same whole number.
    val valText = "${value.toInt()}\u00A0${stringResource(unit)}"
    val tooltip = stringResource(R.string.chip_pressure_tooltip, valText)

    // The colour is based on pressureAlt when there is one (WeatherChipsRow passes pressureMsl),
    // otherwise on the measured pressure.
    val ref = pressureAlt ?: pressureHpa
    // The reference is converted to mmHg whatever the display system, so the thresholds below work
    // for both units.
    val refMmHg = (ref * 0.750062f).toInt()
    // Below 740 is blue, above 770 uses the AQI red, and 740 to 770 inclusive is green. 1013 hPa
    // gives 759, which is green.
    val dotColor = when {
        refMmHg < 740 -> blueColor   // low
        refMmHg > 770 -> aqiUnhealthyColor  // high
        else          -> sunColor             // normal
    }
    val colors = LocalColors.current
    val labelStyle = MaterialTheme.typography.labelSmall
    val chipTextStyle = labelStyle.copy(
        color      = colors.textPrimary,
        fontSize   = labelStyle.fontSize * 0.8f,
    )
    WeatherChip(
        colors     = toChipColors(dotColor),
        tooltipText = tooltip,
        kind       = ChipKind.CHIP_PRESSURE,
    ) {
        // The chip shows only the truncated number. The unit appears in the tooltip.
        Text(value.toInt().toString(),
            style = chipTextStyle.copy(fontWeight = FontWeight.ExtraBold))
    }
}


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
    // Moon times are formatted with the caller's time formatter. A missing value shows "--:--".
    val moonriseText = moonData.moonrise?.toLocalTime()?.format(formatterTime) ?: "--:--"
    val moonsetText = moonData.moonset?.toLocalTime()?.format(formatterTime) ?: "--:--"
    val illuminationText = "${moonData.illuminationPercent}%"

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Row 1: Sun
        GridRow(
            listOf(
                WeatherIcons.getIconByName("sunrise", displayOptions) to sunriseText,
                WeatherIcons.getIconByName("sunset", displayOptions) to sunsetText,
                WeatherIcons.getIconByName("daylight", displayOptions) to daylightText,
            ),
            displayOptions.tinted
        )
        // A 0.5 dp divider in the theme's divider colour separates the sun row from the moon row.
        HorizontalDivider(thickness = 0.5.dp, color = LocalColors.current.divider)
        // Row 2: Moon
        GridRow(
            listOf(
                WeatherIcons.getIconByName("moonrise", displayOptions) to moonriseText,
                WeatherIcons.getIconByName("moonset", displayOptions) to moonsetText,
                WeatherIcons.getMoonPhaseIcon(moonData.phase, displayOptions) to illuminationText,
            ),
            displayOptions.tinted
        )
    }
}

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

    // Same scale steps as MoonOnlyRow: 1.0, 1.1 and 1.2 for phone, 7-inch tablet and 10-inch
    // tablet.
    val scaleFactor:Float = when(getDeviceType()) {
        DeviceType.PHONE -> 1.0f
        DeviceType.TABLET_7 -> 1.1f
        DeviceType.TABLET_10 -> 1.2f
    }

    // IntrinsicSize.Max sets the row height from its tallest child, which gives the divider's
    // fillMaxHeight a height to fill.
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
            // Arguments are positional: icon, text, tint flag, autoSize = true, scale.
            SunItem(WeatherIcons.getIconByName("sunrise", displayOptions), sunriseText, displayOptions.tinted, true, scaleFactor)
            DotDivider(scaleFactor)
            SunItem(WeatherIcons.getIconByName("sunset", displayOptions), sunsetText,displayOptions.tinted, true, scaleFactor)
            DotDivider(scaleFactor)
            SunItem(WeatherIcons.getIconByName("daylight", displayOptions), daylightText, displayOptions.tinted, true, scaleFactor)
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
            SunItem(WeatherIcons.getIconByName("moonrise", displayOptions), moonriseText,displayOptions.tinted, true, scaleFactor)
            DotDivider(scaleFactor)
            SunItem(WeatherIcons.getIconByName("moonset", displayOptions), moonsetText, displayOptions.tinted, true, scaleFactor)
            DotDivider(scaleFactor)
            SunItem(WeatherIcons.getMoonPhaseIcon(moonData.phase, displayOptions),
                illuminationText, displayOptions.tinted, true, scaleFactor)
        }
    }
}






    @Composable
    fun WeatherCard(
        weather: WeatherState,
        amPmState: AmPmState,
        isDay: Boolean,
        temperatureUnit: TemperatureUnit,
        measurementSystem: MeasurementSystem,
        iconStyle: IconStyle,
        widgetPrefs: WidgetVisibilityPrefs,
        uvIndex: Float?,
        airQuality: AirQualityData?,
        error: WeatherError?,
        onRetry: (() -> Unit)?,
        modifier: Modifier = Modifier,
    ) {
        // A negative weatherCode marks missing data. Without an error that means a fetch is still
        // pending.
        val isLoading = weather.weatherCode < 0 && error == null
        // Icon style settings are turned into DisplayOptions once and used for the weather icon's
        // resource and tint.
        val displayOptions = iconStyle.toDisplayOptions()
        // The clip comes before the background, so the overlay fill follows the rounded corners.
        Box(
            modifier = modifier
                .clip(RoundedCornerShape(16.dp))
                .background(HelioTheme.colors.overlay),
        ) {
            when {
                // This branch comes first so a failed first load shows the error rather than the
                // loading text.
                weather.weatherCode < 0 && error != null -> {
                    Column(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .padding(horizontal = 12.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.spacedBy(6.dp),
                    ) {
                        Icon(
                            imageVector = Icons.Filled.Info,
                            contentDescription = null,
                            modifier = Modifier.size(28.dp),
                            tint = HelioTheme.colors.infoTint,
                        )
                        // The when must cover every WeatherError value. Here each error gets its
                        // own message.
                        BasicText(
                            text = when (error) {
                                WeatherError.NETWORK -> stringResource(R.string.weather_error_network)
                                WeatherError.SERVICE -> stringResource(R.string.weather_error_service)
                            },
                            style = HelioTheme.typography.weatherDesc.copy(
                                color = HelioTheme.colors.textSecondary,
                                textAlign = TextAlign.Center,
                            ),
                        )
                        // Retry appears only when a handler is given.
                        if (onRetry != null) {
                            TextButton(onClick = onRetry) {
                                Text(text = stringResource(R.string.weather_retry))
                            }
                        }
                    }
                }
                // Loading text centred in the card until data or an error arrives.
                isLoading -> {
                    BasicText(
                        text = stringResource(R.string.weather_loading),
                        modifier = Modifier.align(Alignment.Center),
                        style = HelioTheme.typography.weatherDesc.copy(
                            color = HelioTheme.colors.textSecondary,
                            textAlign = TextAlign.Center,
                        ),
                    )
                }
                else -> {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(horizontal = 12.dp, vertical = 16.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Center,
                    ) {
                        // Feels-like is shown or hidden by its widget setting, and the unit
                        // follows the user's choice.
                        TemperatureText(
                            currentTemp = weather.temperature,
                            feelsLike = weather.apparentTemperature,
                            showFeelsLike = widgetPrefs.feelsLike,
                            tempUnit = temperatureUnit,
                        )
                        // The icon and description row is hidden entirely when the weather-icon
                        // setting is off.
                        if (widgetPrefs.weatherIcon) {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.Center,
                            ) {
                                // The description also serves as the icon's content description.
                                // The icon is tinted with the primary text colour only when
                                // DisplayOptions asks for tinting.
                                Icon(
                                    painter = painterResource(WeatherIcons.getWeatherIcon(weather.weatherCode, isDay, displayOptions)),
                                    contentDescription = WeatherDescriptions.getDescription(weather.weatherCode),
                                    modifier = Modifier.size(28.dp),
                                    tint = if (displayOptions.tinted) HelioTheme.colors.textPrimary else Color.Unspecified,
                                )
                                Spacer(Modifier.width(6.dp))
                                // weight(1f, fill = false) lets the text shrink to fit beside the
                                // icon without stretching. Auto-size steps down 1 sp at a time
                                // from the theme size to 9 sp before ellipsis applies.
                                BasicText(
                                    text = WeatherDescriptions.getDescription(weather.weatherCode),
                                    modifier = Modifier.weight(1f, fill = false),
                                    style = HelioTheme.typography.weatherDesc.copy(
                                        color = HelioTheme.colors.textSecondary,
                                        textAlign = TextAlign.Start,
                                    ),
                                    overflow = TextOverflow.Ellipsis,
                                    softWrap = false,
                                    maxLines = 1,
                                    autoSize = TextAutoSize.StepBased(
                                        minFontSize = 9.sp,
                                        maxFontSize = HelioTheme.typography.weatherDesc.fontSize,
                                        stepSize = 1.sp,
                                    ),
                                )
                            }
                        }
                        // A 4 dp gap separates the icon row from the chips.
                        Spacer(Modifier.height(4.dp))
                        // The chips get the already-filtered UV and air quality, plus the raw
                        // prefs for the other chips.
                        WeatherChipsRow(
                            weather = weather,
                            widgets = widgetPrefs,
                            system = measurementSystem,
                            uvIndex = uvIndex,
                            airQuality = airQuality,
                        )
                    }
                    // Time: tooltip in the bottom corner
                    if (weather.updatedAt != null) {
                        // The info icon sits in the bottom-end corner over the weather column. It
                        // appears only when an update time exists, and only in this data branch.
                        Box(
                            modifier = Modifier
                                .align(Alignment.BottomEnd)
                                .padding(end = 8.dp, bottom = 8.dp),
                        ) {
                            WeatherInfoTooltip(
                                updatedAt = weather.updatedAt,
                                amPmState = amPmState,
                                error = error,
                                onRetry = onRetry,
                            )
                        }
                    }
                }
            }
        }
    }
