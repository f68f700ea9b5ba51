/*
 * Retries the weather fetch when connectivity is reported as back, but only while the stored error
 * is NETWORK.
 */
package app.data.weather

import com.alvenix.helio.data.weather.WeatherRepositoryImpl
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * Collects NetworkMonitor.isOnline: when the network comes back after a refresh failed for want
 * of it, the weather is fetched again.
 */
class WeatherReconnectCollector(
    private val repository: WeatherRepositoryImpl,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // A SERVICE or null error is left alone. Every online emission seen while the error is
        // still NETWORK calls retryWeather again.
        if (value && repository.weatherError.value == WeatherError.NETWORK) {
            Timber.i("Network reconnected, retrying weather fetch")
            repository.retryWeather()
        }
    }
}
