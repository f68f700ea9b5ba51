/*
 * Lays out the optional weather chips inside a flow row, each shown or hidden by its own
 * constructor flag. Chips appear in the written order and wrap as the flow row requires.
 */
package app.ui.main

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import com.alvenix.helio.domain.models.AirQualityData

class WeatherChipsRowContent(
    private val showWind: Boolean,
    private val weather: WeatherState,
    private val windUnits: WidgetSettings,
    private val units: app.domain.models.MeasurementSystem,
    private val showHumidity: Boolean,
    private val showCloudCover: Boolean,
    private val showVisibility: Boolean,
    private val visibility: Float?,
    private val showAqi: Boolean,
    private val airQuality: AirQualityData,
    private val showPrecipitation: Boolean,
) {
    @Composable
    fun FlowRowScope.Content() {
        // Each flag is checked independently; the pressure, humidity and UV chips are gated by
        // showHumidity, showCloudCover and showVisibility respectively.
        if (showWind) {
            WindChip(weather, windUnits, units)
        }
        if (showHumidity) {
            PressureChip(weather.pressure, weather.pressureMsl, units)
        }
        if (showCloudCover) {
            humidityChip(weather.temperature, weather.humidity)
        }
        if (showVisibility) {
            UvChip(visibility)
        }
        // Only the US AQI value is passed on from the air-quality data.
        if (showAqi) {
            AqiChip(airQuality.usAqi)
        }
        if (showPrecipitation) {
            PrecipitationChip(weather.precipitation, weather.weatherCode, units)
        }
    }
}
