/*
 * Suspends forever, alternating one refresh with one wait. Only cancelling the calling coroutine
 * ends it.
 */
package app.data.weather

import com.alvenix.helio.data.weather.WeatherRepositoryImpl
import kotlinx.coroutines.delay

/**
 * Started by MainActivity: shows the cached weather (or fetches it when the cache is stale) for
 * the stored coordinates, then again after every weather update interval, for as long as the
 * activity lives.
 */
suspend fun StartupWeatherLoader(weatherRepository: WeatherRepositoryImpl) {
    while (true) {
        weatherRepository.periodicRefresh()
        // The interval is read again on every pass, so a changed value applies after the current
        // wait.
        delay(weatherRepository.updateIntervalMillis())
    }
}
