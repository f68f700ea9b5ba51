package app.data.weather

import app.weather.event.Minutely15Data
import com.alvenix.helio.domain.models.CurrentWeather
import com.alvenix.helio.domain.models.WeatherForecast

/** One forecast fetch (WeatherDataSource): current conditions, hourly forecast, 15-minute nowcast. */
data class WeatherFetchResult(
    val currentWeather: CurrentWeather,
    val weatherForecast: WeatherForecast,
    val minutely: Minutely15Data?,
)
