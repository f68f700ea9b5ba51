/*
 * Groups the forecast, the 15-minute data and the current conditions; every field is nullable, so
 * any of them may be absent.
 */
package app.alerts.evaluation

import app.weather.event.Minutely15Data
import com.alvenix.helio.domain.models.CurrentWeather
import com.alvenix.helio.domain.models.WeatherForecast

data class WeatherInputs(
    val forecast: WeatherForecast?,
    val minutely: Minutely15Data?,
    val current: CurrentWeather?,
)
