/*
 * Loops forever, fetching air quality for the cached weather coordinates once per weather update
 * interval. The interval is read again before each wait, so a changed setting applies from the
 * next cycle. With no cached coordinates the fetch is skipped, but the wait still runs.
 */
package airquality

import com.alvenix.helio.data.airquality.AirQualityRepositoryImpl
import com.alvenix.helio.data.preferences.AppPreferencesImpl
import com.alvenix.helio.data.preferences.WeatherPreferencesImpl

import timber.log.Timber

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first

class PeriodicAirQualityRefresh(
    private val repository: AirQualityRepositoryImpl,
) {
    suspend fun refresh() {
        // Holds the interval's millis value. One delay runs before the first fetch.
        val intervalMinutes = (repository.appPreferences as AppPreferencesImpl).weatherUpdateInterval.first().millis
        delay(intervalMinutes)
        // Ends only when the calling coroutine is cancelled, which makes delay throw
        // CancellationException.
        while (true) {
            val coords = (repository.weatherPreferences as WeatherPreferencesImpl).getCachedCoordinates()
            if (coords != null) {
                repository.fetchAirQuality(coords)
            } else {
                Timber.d("No cached coordinates for air quality periodic refresh, skipping")
            }
            delay(
                (repository.appPreferences as AppPreferencesImpl).weatherUpdateInterval.first().millis
            )
        }
    }
}
