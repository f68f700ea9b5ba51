package app.ui.main

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.data.weather.DisplayOptions
import app.data.weather.WeatherIcons
import app.helio.util.HelioUtils
import app.theme.LocalColors
import app.theme.LocalTypography
import app.update.NavigationRoute
import app.update.ScreenInsetsDefaults
import app.update.ui.ListMode
import com.alvenix.helio.domain.models.MoonData
import com.alvenix.helio.domain.models.PhotoCredit
import java.time.format.DateTimeFormatter

val aqiUnhealthyColor = Color(0xFFF44336)

@Composable
fun MainScreenContent(
    uiState: MainUiState,
    onRefresh: () -> Unit = {},
    onSettings: () -> Unit = {},
    onAbout: () -> Unit = {},
    snackbarHostState: SnackbarHostState? = null,
    listMode: ListMode = ListMode.None,
    route: NavigationRoute = ScreenInsetsDefaults.Default,
    onOpenForecast: () -> Unit = {},
    onFirstAction: () -> Unit = {},
    onSecondAction: () -> Unit = {},
    onSettingsClick: () -> Unit = {},


   ) {
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {

        MainScreenContentLambda(
            uiState = uiState,
            snackbarHostState = snackbarHostState,
            route = route,
            onFirstAction = onFirstAction,
            onSecondAction = onSecondAction,
            onSettingsClick= onSettingsClick,
            onAbout = onAbout,
            onSettings = onSettings,
            onRefresh = onRefresh,
            listMode = listMode,
            onOpenForecast= onOpenForecast

        )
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
    // A missing rise or set time shows "--:--". Only the time of day is kept and the date is
    // dropped.
    val moonsetText = data.moonset?.toLocalTime()?.format(formatter) ?: "--:--"
    // The percent is shown as given, with no rounding here, so 42 becomes "42%".
    val illuminationText = "${data.illuminationPercent}%"

    // Scale factor by device type
    val deviceScale = when (HelioUtils.getDeviceType()) {
        HelioUtils.Companion.DeviceType.PHONE -> 1f
        HelioUtils.Companion.DeviceType.TABLET -> 1.1f
        // The when has no else branch, so adding a device type means giving it a scale here before
        // this compiles.
        HelioUtils.Companion.DeviceType.EINK -> 1.2f
    }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // 1. Moonrise
        sunItem(
            iconRes = WeatherIcons.getIconByName("moonrise", displayOptions),
            text = moonriseText,
            showUnits = displayOptions.showUnits,
            highlighted = true,
            scale = deviceScale,
        )
        // Dividers go only between items, so three items get two dividers scaled like the items.
        DotDivider(deviceScale)

        // 2. Moonset
        sunItem(
            iconRes = WeatherIcons.getIconByName("moonset", displayOptions),
            text = moonsetText,
            showUnits = displayOptions.showUnits,
            highlighted = true,
            scale = deviceScale,
        )
        DotDivider(deviceScale)

        // 3. Illumination
        sunItem(
            iconRes = WeatherIcons.getMoonPhaseIcon(data.phase, displayOptions),
            text = illuminationText,
            showUnits = displayOptions.showUnits,
            highlighted = true,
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
    // Read during composition, because the click lambda runs outside composition and cannot read
    // LocalContext itself.
    val context = LocalContext.current
    // Checks run from widest to narrowest and the first match wins. For example, 700.dp gives
    // 10.sp, exactly 840.dp gives 12.sp and 599.dp gives 8.sp.
    val fontSize =
        when {
            maxWidth >= 840.dp -> 12.sp
            maxWidth >= 600.dp -> 10.sp
            else -> 8.sp
        }
    // Kept to one line, so a long author name is cut with an ellipsis instead of wrapping.
    BasicText(
        text = "© ${credit.author}",
        modifier = modifier.clickable { openPhotoCredit(credit, context) },
        style = LocalTypography.current.weatherUpdated.copy(color = LocalColors.current.textSecondary, fontSize = fontSize),
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}
