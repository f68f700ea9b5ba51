/*
 * Defines the unscaled text styles that HelioTheme multiplies by its scale factors, built once
 * when this top-level value is first initialized. Three font families are loaded from the app's
 * font resources. The styles are passed positionally, so they must stay in HelioTypography's
 * parameter order.
 */
package app.theme

import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.sp
import com.alvenix.helio.R

val BaseTypography: HelioTypography = run {
    // PlatformTextStyle(false) turns off Android's extra font padding. This pair aligns text to
    // the bottom of its line and trims space above the first line and below the last. It goes to
    // the 48sp, 17sp and 21sp styles.
    val platformStyle = PlatformTextStyle(false)
    val lineHeightStyle = LineHeightStyle(LineHeightStyle.Alignment.Bottom, LineHeightStyle.Trim.Both)
    // This pair centers text within its line height and goes to the first three clock styles.
    // Their lineHeight equals their fontSize, so each glyph is centered in a box as tall as the
    // font.
    val platformStyle2 = PlatformTextStyle(false)
    val lineHeightStyle2 = LineHeightStyle(LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.Both)
    val clockFont = FontFamily(Font(R.font.laconic_bold, FontWeight.Bold))
    val uiFont = FontFamily(Font(R.font.laconic_regular, FontWeight.Normal))
    // Only the Medium, SemiBold and Bold weights are mapped for textFont, and the styles that use
    // it ask for Medium or Bold.
    val textFont = FontFamily(Font(R.font.montserrat_medium, FontWeight.Medium), Font(R.font.montserrat_semibold, FontWeight.SemiBold), Font(R.font.montserrat_bold, FontWeight.Bold))
    // The first style narrows letterSpacing to -2sp for the large digits. The second is otherwise
    // identical but uses 0sp.
    HelioTypography(TextStyle(fontSize = 135.sp, fontWeight = FontWeight.Bold, fontFamily = clockFont, letterSpacing = (-2).sp, lineHeight = 135.sp, platformStyle = platformStyle2, lineHeightStyle = lineHeightStyle2), TextStyle(fontSize = 135.sp, fontWeight = FontWeight.Bold, fontFamily = clockFont, letterSpacing = 0.sp, lineHeight = 135.sp, platformStyle = platformStyle2, lineHeightStyle = lineHeightStyle2), TextStyle(fontSize = 32.sp, fontWeight = FontWeight.Bold, fontFamily = clockFont, letterSpacing = 1.sp, lineHeight = 32.sp, platformStyle = platformStyle2, lineHeightStyle = lineHeightStyle2), TextStyle(fontSize = 80.sp, fontWeight = FontWeight.Bold, fontFamily = clockFont), TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Medium, fontFamily = textFont, letterSpacing = 0.5.sp), TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium, fontFamily = textFont, letterSpacing = 0.3.sp), TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamily.Default, letterSpacing = 0.3.sp), TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold, fontFamily = textFont), TextStyle(fontSize = 48.sp, fontWeight = FontWeight.Bold, fontFamily = clockFont, platformStyle = platformStyle, lineHeightStyle = lineHeightStyle), TextStyle(fontSize = 17.sp, fontWeight = FontWeight.Normal, fontFamily = uiFont, platformStyle = platformStyle, lineHeightStyle = lineHeightStyle), TextStyle(fontSize = 21.sp, fontWeight = FontWeight.Normal, fontFamily = uiFont, platformStyle = platformStyle, lineHeightStyle = lineHeightStyle), TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamily.Default, letterSpacing = 0.3.sp), TextStyle(fontSize = 13.sp, fontWeight = FontWeight.Normal, fontFamily = FontFamily.Default, letterSpacing = 0.2.sp), TextStyle(fontSize = 10.sp, fontWeight = FontWeight.Normal, fontFamily = FontFamily.Default, letterSpacing = 0.2.sp), TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamily.Default, letterSpacing = 0.2.sp), TextStyle(fontSize = 17.sp, fontWeight = FontWeight.Bold, fontFamily = clockFont))
}
