package app.alerts

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.forecast.chip.ForecastChipUiState
import app.ui.lambda.Callback1
import app.weather.event.ForecastEntry
import java.time.LocalDateTime

/**
 * Banner for active weather alerts (every [ForecastEntry]).
 *
 * Each alert is rendered as a pill in a scrollable flow row; an optional [fallbackAlert]
 * pill is rendered after them.
 */
// Provides LocalAlertColors with the default AlertSeverityColors and renders the banner
// content. The `visible` flag is true when alerts are present or when a non-null
// fallback pill is supplied.
@Composable
fun AlertBanner(
    alerts: List<ForecastEntry>,
    now: LocalDateTime,
    onDismiss: Callback1,
    modifier: Modifier,
    maxHeight: Dp = Dp.Infinity,
    compact: Boolean,
    fallbackAlert: ForecastChipUiState? = null,
    onDismissAll: Callback1,
) {
    // glowStorm and glowWind reuse the pill colour, and glowHeat reuses the icon colour.
    val alertColors = AlertSeverityColors(
        pill = AlertDefaults.alertColorOne,
        glow = AlertDefaults.alertColorTwo,
        icon = AlertDefaults.alertColorFour,
        heatGradientStart = AlertDefaults.alertColorThree,
        glowStorm = AlertDefaults.alertColorOne,
        glowWind = AlertDefaults.alertColorOne,
        glowHeat = AlertDefaults.alertColorFour,
    )
    // An empty list with a null fallback hides the banner, since there would be nothing to draw.
    val visible = alerts.isNotEmpty() || fallbackAlert != null

    CompositionLocalProvider(LocalAlertColors provides alertColors) {
        // maxHeight is passed through unchanged, and its Dp.Infinity default means the content
        // gets no height cap.
        AlertBannerContent(
            modifier = modifier,
            maxHeight = maxHeight,
            alerts = alerts,
            colors = fallbackAlert,
            now = now,
            onDismiss = onDismiss,
            compact = compact,
            onDismissAll = onDismissAll,
            visible = visible,
            )
    }
}
