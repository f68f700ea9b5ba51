package app.alerts

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.forecast.chip.ForecastChipUiState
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
    onDismiss: (Any?) -> Unit,
    modifier: Modifier,
    maxHeight: Dp = Dp.Infinity,
    compact: Boolean,
    fallbackAlert: ForecastChipUiState? = null,
    onDismissAll: (Any?) -> Unit,
) {
    // Frost and cold snap reuse the rain blue, and heat reuses the storm red.
    val alertColors = AlertSeverityColors(
        rain = AlertDefaults.alertBlue,
        snow = AlertDefaults.alertLightBlue,
        storm = AlertDefaults.alertRed,
        wind = AlertDefaults.alertOrange,
        frost = AlertDefaults.alertBlue,
        coldSnap = AlertDefaults.alertBlue,
        heat = AlertDefaults.alertRed,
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

// The banner's animated container (AlertBannerContent.java is its lowered lambda): animated
// banners fade and slide in/out over 500 ms, others switch at once; [compact] animates the pills'
// texts too.
@Composable
private fun AlertBannerContent(
    modifier: Modifier,
    maxHeight: Dp,
    alerts: List<ForecastEntry>,
    colors: ForecastChipUiState?,
    now: LocalDateTime,
    onDismiss: (Any?) -> Unit,
    compact: Boolean,
    onDismissAll: (Any?) -> Unit,
    visible: Boolean,
) {
    val enter = if (compact) fadeIn(tween(500)) + expandVertically(tween(500), Alignment.Top) else fadeIn(tween(0))
    val exit = if (compact) fadeOut(tween(500)) + shrinkVertically(tween(500)) else fadeOut(tween(0))
    AnimatedVisibility(visible, modifier, enter, exit) {
        AlertPillsContent(maxHeight, alerts, colors, now, onDismiss, compact, onDismissAll)(this)
    }
}
