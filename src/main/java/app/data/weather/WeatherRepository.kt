/*
 * Read side of the weather cache. Each StateFlow holds the latest value and may be null, and
 * refresh and retryWeather are the calls that update them and weatherError.
 */
package app.data.weather

import app.weather.event.Minutely15Data
import com.alvenix.helio.domain.models.Coordinates
import com.alvenix.helio.domain.models.CurrentWeather
import com.alvenix.helio.domain.models.WeatherForecast
import kotlinx.coroutines.flow.StateFlow

/** Weather for the effective coordinates, fetched and cached by WeatherRepositoryImpl. */
interface WeatherRepository {
    val currentWeather: StateFlow<CurrentWeather?>
    val forecast: StateFlow<WeatherForecast?>
    /**
     * Nullable like the others; WeatherFetchResult can also carry no nowcast.
     */
    val minutely15: StateFlow<Minutely15Data?>

    /** The error of the last refresh; null after a successful one. */
    val weatherError: StateFlow<WeatherError?>

    /** Fetches the weather for these coordinates now, retrying with back-off on service errors. */
    suspend fun refresh(coordinates: Coordinates)

    /** Refreshes again for the last coordinates (the error banner's Retry). */
    suspend fun retryWeather()
}
