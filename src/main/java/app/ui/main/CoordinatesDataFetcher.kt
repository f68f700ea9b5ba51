/*
 * Starts a network fetch for one location, sending it to either the weather or the air-quality
 * repository held by the main view model.
 */
package app.ui.main

import com.alvenix.helio.data.airquality.AirQualityRepositoryImpl
import com.alvenix.helio.data.weather.WeatherRepositoryImpl
import com.alvenix.helio.domain.models.Coordinates
import com.alvenix.helio.ui.main.MainViewModel

class CoordinatesDataFetcher(private val variant: Int, private val model: MainViewModel, private val coordinates: Coordinates) {
    suspend fun fetch() {
        // Variant 0 fetches weather; every other value fetches air quality.
        when (variant) {
        0 -> (model.weatherRepository as WeatherRepositoryImpl).fetchWeather(coordinates)
        else -> (model.airQualityRepository as AirQualityRepositoryImpl).fetchAirQuality(coordinates)
        }
    }
}
