package app.ui.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvenix.helio.R
import com.alvenix.helio.domain.models.AirQualityData
import app.data.weather.WeatherDescriptions
import app.data.weather.WeatherError
import app.data.weather.WeatherIcons
import icons.InfoIconHolder
import com.alvenix.helio.domain.models.MeasurementSystem
import com.alvenix.helio.domain.models.TemperatureUnit
import com.alvenix.helio.domain.models.IconStyle

object MainScreenComponents
{

    val SunColor = Color(0xFF4CAF50)

    val AQI_VERY_UNHEALTHY_COLOR = Color(0xFF9C27B0)

    // Shows one of three states: an error with optional retry when no reading exists, a loading
    // label, or the current weather with chips and an update-time tooltip.
    @Composable
    fun WeatherCard(
        weather: WeatherState,
        amPmState: AmPmState,
        isDay: Boolean,
        temperatureUnit: TemperatureUnit,
        measurementSystem: MeasurementSystem,
        iconStyle: IconStyle,
        widgetPrefs: WidgetVisibilityPrefs,
        apparentTemperature: Float?,
        airQuality: AirQualityData,
        error: WeatherError?,
        onRetry: (() -> Unit)?,
        modifier: Modifier = Modifier,
    ) {
        // A negative weatherCode means no reading has arrived yet. With no error this is the
        // loading state; with an error, the error branch below is shown instead.
        val isLoading = weather.weatherCode < 0 && error == null
        // Computed once so the icon lookup and the tint choice below use the same options.
        val displayOptions = iconStyle.toDisplayOptions()
        Box(
            modifier = modifier
                .clip(RoundedCornerShape(16.dp))
                .background(AirCalmTheme.colors.card),
        ) {
            when {
                // This and the isLoading branch exclude each other. Once weatherCode is zero or
                // above, the else branch shows the data even when error is set. In that case the
                // error reaches the user only through the tooltip.
                weather.weatherCode < 0 && error != null -> {
                    Column(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .padding(horizontal = 12.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.spacedBy(6.dp),
                    ) {
                        Icon(
                            imageVector = InfoIconHolder.getIcon(),
                            contentDescription = null,
                            modifier = Modifier.size(28.dp),
                            tint = AirCalmTheme.colors.iconTint,
                        )
                        BasicText(
                            text = when (error) {
                                WeatherError.NETWORK_ERROR -> stringResource(R.string.weather_error_network)
                                WeatherError.SERVICE_ERROR -> stringResource(R.string.weather_error_service)
                            },
                            style = AirCalmTheme.typography.labelMedium.copy(
                                color = AirCalmTheme.colors.textSecondary,
                                textAlign = TextAlign.Center,
                            ),
                        )
                        // The retry button appears only when a callback is supplied. Otherwise the
                        // error is display-only.
                        if (onRetry != null) {
                            TextButton(onClick = onRetry) {
                                Text(text = stringResource(R.string.weather_retry))
                            }
                        }
                    }
                }
                isLoading -> {
                    BasicText(
                        text = stringResource(R.string.weather_loading),
                        modifier = Modifier.align(Alignment.Center),
                        style = AirCalmTheme.typography.labelMedium.copy(
                            color = AirCalmTheme.colors.textSecondary,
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
                        TemperatureText(
                            temperature = weather.temperature,
                            apparentTemperature = weather.apparentTemperature,
                            showFeelsLike = widgetPrefs.feelsLike,
                            temperatureUnit = temperatureUnit,
                        )
                        if (widgetPrefs.weatherIcon) {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.Center,
                            ) {
                                Icon(
                                    painter = painterResource(WeatherIcons.getWeatherIcon(weather.weatherCode, isDay, displayOptions)),
                                    contentDescription = WeatherDescriptions.getDescription(weather.weatherCode),
                                    modifier = Modifier.size(28.dp),
                                    tint = if (displayOptions.tintIcon) AirCalmTheme.colors.primary else Color.Unspecified,
                                )
                                Spacer(Modifier.width(6.dp))
                                // weight with fill = false lets the description take only the
                                // space left after the icon and spacer, without pushing them out
                                // of the row.
                                BasicText(
                                    text = WeatherDescriptions.getDescription(weather.weatherCode),
                                    modifier = Modifier.weight(1f, fill = false),
                                    style = AirCalmTheme.typography.labelMedium.copy(
                                        color = AirCalmTheme.colors.textSecondary,
                                        textAlign = TextAlign.Start,
                                    ),
                                    overflow = TextOverflow.Ellipsis,
                                    softWrap = false,
                                    maxLines = 1,
                                    autoSize = TextAutoSize.StepBased(
                                        minFontSize = 9.sp,
                                        maxFontSize = AirCalmTheme.typography.labelMedium.fontSize,
                                        stepSize = 1.sp,
                                    ),
                                )
                            }
                        }
                        Spacer(Modifier.height(4.dp))
                        // Receives the apparentTemperature parameter, while TemperatureText above
                        // reads weather.apparentTemperature.
                        WeatherChipsRow(
                            weather = weather,
                            widgetPrefs = widgetPrefs,
                            measurementSystem = measurementSystem,
                            apparentTemperature = apparentTemperature,
                            airQuality = airQuality,
                        )
                    }
                    // Time: tooltip in the bottom corner
                    if (weather.updatedAt != null) {
                        // This sits in the outer Box rather than the Column, so it overlays the
                        // bottom-end corner without shifting the centred content. error and
                        // onRetry are passed on so a failed refresh over existing data can still
                        // be reported and retried.
                        Box(
                            modifier = Modifier
                                .align(Alignment.BottomEnd)
                                .padding(end = 8.dp, bottom = 8.dp),
                        ) {
                            WeatherInfoTooltip(
                                time = weather.updatedAt,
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
}
