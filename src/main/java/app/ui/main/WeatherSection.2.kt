package com.alvenix.helio.ui.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import app.weather.event.ForecastEntry
import com.alvenix.helio.R
import com.alvenix.helio.domain.models.IconStyle
import com.alvenix.helio.domain.models.MeasurementSystem
import com.alvenix.helio.domain.models.TemperatureUnit
import com.alvenix.helio.ui.main.alerts.AlertsViewModel
import com.alvenix.helio.ui.main.forecast.ForecastChipViewModel

@Composable
fun ForecastWithAlertsSection(
    amPmState: AmPmState,
    temperatureUnit: TemperatureUnit,
    measurementSystem: MeasurementSystem,
    iconStyle: IconStyle,
    widgetSettings: WidgetSettings,
    modifier: Modifier,
    isHourly: Boolean,
    keepSpaceWhenEmpty: Boolean,
    forecasts: List<ForecastEntry>,
    alertsViewModel: AlertsViewModel = hiltViewModel(),
    forecastChipVm: ForecastChipViewModel = hiltViewModel()
) {
    val alerts by alertsViewModel.alerts.collectAsState()
    val animationsEnabled by alertsViewModel.animationsEnabled.collectAsState()
    val now by alertsViewModel.nowTick.collectAsState()
    val chip by forecastChipVm.state.collectAsState()
    // Keyed on the tick as well as the list, so expired alerts drop out on the next tick even when
    // the alert list itself has not changed.
    val activeAlerts = remember(alerts, now) {
        // An alert with an expiry stays until that expiry has passed; one without
        // an expiry stays while its updatedAt time is not yet in the past.
        alerts.filter { alert ->
            alert.time?.let { expiry -> now.isBefore(expiry) }
                ?: !alert.updatedAt.isBefore(now)
        }
    }

    // The hourly view is always rendered, even with no active alerts and no chip. The Spacer
    // applies only to the non-hourly case.
    if (!isHourly && activeAlerts.isEmpty() && chip == null) {
        // Nothing to show: optionally keep the section's space with an empty spacer.
        if (keepSpaceWhenEmpty) {
            Spacer(modifier)
        }
    } else {
        // The callbacks are remembered per view model, so they keep the same identity across
        // recompositions instead of being recreated on each tick.
        NewForecastView(
            forecasts = forecasts,
            amPmState = amPmState,
            temperatureUnit = temperatureUnit,
            measurementSystem = measurementSystem,
            iconStyle = iconStyle,
            widgetSettings = widgetSettings,
            alerts = activeAlerts,
            now = now,
            animationsEnabled = animationsEnabled,
            chip = chip,
            onDismissAlert = remember(alertsViewModel) { alertsViewModel::dismiss },
            onRefreshChip = remember(forecastChipVm) { { forecastChipVm.fetchNow(it) } },
            isHourly = isHourly,
            modifier = modifier
        )
    }
}

val aqiExcellentColor = Color(0xFF4CAF50)   // Green
val blueColor = Color(0xFF2196F3)           // Blue
val aqiUnhealthyColor = Color(0xFFF44336)   // Red
val aqiVeryUnhealthyColor = Color(0xFF9C27B0)  // Purple
val aqiHazardousColor = Color(0xFF7F0000)   // Maroon
val sunColor = Color(0xFFFFC107)             // Yellow/Amber

/**
 * Grid layout variant: shows the items in a single row of equally weighted
 * cells, separated by dot dividers.
 */
@Composable
fun GridRow(
    items: List<Pair<Int, String>>,
    showText: Boolean
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        items.forEachIndexed { idx, (iconRes, timeText) ->
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.Center
            ) {
                SunItem(
                    iconRes = iconRes,
                    timeText = timeText,
                    showText = showText,
                    fillQuarterColumn = true
                )
            }
            // Dividers go only between cells, so n items give n - 1 dividers. The dividers sit
            // outside the weighted cells and take their own width.
            if (idx < items.lastIndex) {
                DotDivider()
            }
        }
    }
}

@Composable
fun HumidityChip(humidity: Int, chip: Float) {
    // The comfortable humidity band shifts upward as the temperature drops.
    val range = when {
        // Each band's bounds are inclusive. For example, chip = 5f selects 45..70, so humidity 44
        // is shown in sunColor, 70 stays green and 71 turns blue.
        chip >= 10f -> 40..60
        chip >= 0f -> 45..70
        chip >= -10f -> 55..80
        else -> 65..90
    }
    val color = when {
        humidity < range.first -> sunColor           // Too dry
        humidity > range.last -> blueColor           // Too humid
        else -> aqiExcellentColor                    // Comfortable
    }
    // The same label is shown as the chip text and embedded in the tooltip string, so the two
    // always match.
    val valueLabel = "$humidity${stringResource(R.string.unit_percent)}"
    val state = stringResource(R.string.chip_humidity_tooltip, valueLabel)
    val baseStyle = MaterialTheme.typography.labelLarge
    val style = baseStyle.copy(
        color = MaterialTheme.colorScheme.primary,
        fontSize = MaterialTheme.typography.labelLarge.fontSize * 0.8f
    )
    WeatherChip(
        color = color.toChipColors(),
        label = state,
        kind = ChipKind.CHIP_HUMIDITY
    ) {
        Text(text = valueLabel, style = style)
    }
}
