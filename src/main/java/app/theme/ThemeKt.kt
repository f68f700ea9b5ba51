/*
 * Builds the app's colors and text styles from a dark-mode flag, a contrast level and scale
 * factors, and passes them down the composition. HelioTheme(...) picks a base color scheme and
 * replaces its overlay with translucent black or white. It then scales each BaseTypography style
 * by one of four factors and provides both results through the two composition locals. The
 * object's getters only read those locals, so outside HelioTheme's content they return the default
 * factories' values.
 */
package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * Static local: providing a new value recomposes the whole provided subtree instead of tracking
 * individual readers, and reads with no enclosing provider get the default factory's colors.
 */
val LocalColors: ProvidableCompositionLocal<HelioColors> = staticCompositionLocalOf { CompositionLocalDefaults.colorsDefaultFactory() }

val LocalTypography: ProvidableCompositionLocal<HelioTypography> = staticCompositionLocalOf { CompositionLocalDefaults.typographyDefaultFactory() }

/** The theme's values where a composable reads them: HelioTheme.colors, HelioTheme.typography. */
object HelioTheme {
    val colors: HelioColors
        @Composable get() = LocalColors.current

    val typography: HelioTypography
        @Composable get() = LocalTypography.current
}

@Composable
fun HelioTheme(darkTheme: Boolean = true, contrast: Int = 60, content: @Composable () -> Unit) {
    val baseColors = if (darkTheme) ColorSchemes.lightColors else ColorSchemes.darkColors
    // Contrast is clamped to 0..100 and inverted into the overlay's alpha. The default 60 gives 1
    // - 0.6 = 0.4, 100 gives a fully clear overlay, and 0 or any negative value gives an opaque
    // one.
    val overlayAlpha = 1f - (contrast.coerceIn(0, 100) / 100f)
    val overlayBase = if (darkTheme) Color.Black else Color.White
    val colors = baseColors.copy(overlay = overlayBase.copy(alpha = overlayAlpha))
    val base = BaseTypography

    // The four factors split the styles into groups: fontScale for the clock texts, numberScale
    // for the date number, weatherScale for temperatures, and labelScale for the rest.
    val scaleFactors = getScaleFactors()
    val fontScale = scaleFactors.fontScale
    val labelScale = scaleFactors.labelScale
    val weatherScale = scaleFactors.weatherScale
    val numberScale = scaleFactors.numberScale

    // Clock styles also set lineHeight to the scaled font size, so size and height stay equal as
    // in the base. A fontScale of 1.5 makes clockDigits 202.5sp in both. The other copies keep
    // their base lineHeight.
    val typography = HelioTypography(
        clockDigits = base.clockDigits.copy(
            fontSize = base.clockDigits.fontSize * fontScale,
            lineHeight = base.clockDigits.fontSize * fontScale
        ),
        clockColon = base.clockColon.copy(
            fontSize = base.clockColon.fontSize * fontScale,
            lineHeight = base.clockColon.fontSize * fontScale
        ),
        amPm = base.amPm.copy(
            fontSize = base.amPm.fontSize * fontScale,
            lineHeight = base.amPm.fontSize * fontScale
        ),

        dateNumber = base.dateNumber.copy(
            fontSize = base.dateNumber.fontSize * numberScale
        ),
        dateDayOfWeek = base.dateDayOfWeek.copy(
            fontSize = base.dateDayOfWeek.fontSize * labelScale
        ),
        dateMonthYear = base.dateMonthYear.copy(
            fontSize = base.dateMonthYear.fontSize * labelScale
        ),

        sunLabel = base.sunLabel.copy(
            fontSize = base.sunLabel.fontSize * labelScale
        ),
        sunValue = base.sunValue.copy(
            fontSize = base.sunValue.fontSize * labelScale
        ),

        weatherTemp = base.weatherTemp.copy(
            fontSize = base.weatherTemp.fontSize * weatherScale
        ),
        weatherTempApparent = base.weatherTempApparent.copy(
            fontSize = base.weatherTempApparent.fontSize * weatherScale
        ),
        weatherTempDegree = base.weatherTempDegree.copy(
            fontSize = base.weatherTempDegree.fontSize * weatherScale
        ),
        weatherDesc = base.weatherDesc.copy(
            fontSize = base.weatherDesc.fontSize * labelScale
        ),

        weatherDetail = base.weatherDetail.copy(
            fontSize = base.weatherDetail.fontSize * labelScale
        ),
        weatherUpdated = base.weatherUpdated.copy(
            fontSize = base.weatherUpdated.fontSize * labelScale
        ),

        forecastTime = base.forecastTime.copy(
            fontSize = base.forecastTime.fontSize * labelScale
        ),
        forecastTemp = base.forecastTemp.copy(
            fontSize = base.forecastTemp.fontSize * weatherScale
        )
    )

    CompositionLocalProvider(
        LocalColors provides colors,
        LocalTypography provides typography,
        content = content
    )
}
