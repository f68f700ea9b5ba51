package app.ui.main

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.theme.HelioTheme
import app.update.ui.ListMode
import com.alvenix.helio.ui.main.MainViewModel

@Composable
fun LandscapeContent(
    state: MainUiState,
    onWeatherClick: () -> Unit,
    onSettingsClick: () -> Unit,
    onAlertsClick: () -> Unit,
    listMode: ListMode,
    visible: Boolean,
    onRefreshClick: () -> Unit
) {
    val widgets = state.widgetSettings
    val forecast = state.forecastHourly
    // uvIndex, airQuality and moon below are read from this filtered copy rather than from
    // state.previewData.
    val preview = applyWidgetFilter(state.previewData, widgets, state.isDayTime)

    // Weights 45 and 55 split the height left after the 16dp gap, 45% to TopRow and 55% to Row B.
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
            onSettingsClick = onSettingsClick,
            onAlertsClick = onAlertsClick,
            listMode = listMode,
            visible = visible,
            onRefreshClick = onRefreshClick
        )

        // Row B: weather card + right column.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .weight(55f),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Weights 1 and 2.8 give this card 1/3.8 of the width left after the 16dp gap, about
            // 26%.
            WeatherCard(
                weather = state.weather,
                amPmState = state.amPmState,
                isDayTime = state.isDayTime,
                temperatureUnit = state.temperatureUnit,
                measurementSystem = state.measurementSystem,
                iconStyle = state.iconStyle,
                widgets = widgets,
                uvIndex = preview.uvIndex,
                airQuality = preview.airQuality,
                weatherError = state.weatherError,
                onWeatherClick = onWeatherClick,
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
                // The same flag is passed to the forecast section so it knows whether a sun row
                // sits above it.
                val hasSunRow = widgets.dayLength || preview.moon != null
                if (hasSunRow) {
                    sunRow(state.sun, state.amPmState, state.iconStyle, preview.moon, widgets.dayLength, compact = true)
                }
                forecastWithAlertsSection(
                    amPmState = state.amPmState,
                    temperatureUnit = state.temperatureUnit,
                    measurementSystem = state.measurementSystem,
                    iconStyle = state.iconStyle,
                    widgets = widgets,
                    alerts = null,
                    forecastChips =  null,
                    showForecast = widgets.forecast && forecast != null && forecast.isNotEmpty(),
                    hasSunRow = hasSunRow,
                    forecast = forecast.orEmpty(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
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
    val uiState by model.uiState.collectAsState()
    val showBootPrompt by model.showBootPrompt.collectAsState()
    val settingsBadgeMode by model.settingsBadgeMode.collectAsState()
    val showUpdateSnackbar by model.showUpdateSnackbar.collectAsState()
    val availableEscalation by model.availableEscalation.collectAsState()
    // The safe cast yields null instead of throwing when the context is not an Activity, so
    // MainScreenContent must accept a null activity.
    val activity = LocalContext.current as? Activity

    MainScreenSideEffects()
    LocationPermissionEffect(model::onLocationPermissionGranted)

    // Re-runs whenever launchFlag changes, and once on first composition with its initial value.
    LaunchedEffect(launchFlag) {
        model.onLaunchFlag(launchFlag)
    }

    val snackbarHostState = remember { SnackbarHostState() }
    val context = LocalContext.current
    // Runs once for the lifetime of the screen.
    LaunchedEffect(Unit) {
        // Each message is a string resource id. showSnackbar suspends until the snackbar is
        // dismissed, so queued messages appear one at a time, in order.
        model.snackbarMessages.collect { message ->
            snackbarHostState.showSnackbar(context.getString(message))
        }
    }

    // Only the content is themed. The effects above run outside HelioTheme.
    HelioTheme(uiState.themeMode, uiState.dynamicColor) {
        MainScreenContent(
            onSettingsClick = onSettingsClick,
            model = model,
            snackbarHostState = snackbarHostState,
            activity = activity,
            uiState = uiState,
            settingsBadgeMode = settingsBadgeMode,
            availableEscalation = availableEscalation,
            showUpdateSnackbar = showUpdateSnackbar,
            showBootPrompt = showBootPrompt
        )
    }
}

/**
 * The leading FF alpha byte makes these colors fully opaque.
 */
private val aqiModerateColor = Color(0xFFFFC107)
private val aqiUnhealthySensitiveColor = Color(0xFFFF9800)
private val aqiUnhealthyColor = Color(0xFFF44336)
private val aqiVeryUnhealthyColor = Color(0xFF9C27B0)

/**
 * Reading either preview state before it is assigned throws UninitializedPropertyAccessException.
 */
private lateinit var previewNight: MainUiState

private lateinit var previewDay: MainUiState
