package airquality

import com.alvenix.helio.data.airquality.AirQualityRepositoryImpl
import com.alvenix.helio.data.preferences.AppPreferencesImpl
import com.alvenix.helio.data.preferences.WeatherPreferencesImpl

import timber.log.Timber

import r6.i

import u6.m

class PeriodicAirQualityRefresh(
    private val repository: AirQualityRepositoryImpl,
) {
    suspend fun refresh() {
        // Holds the interval's millis value. One i call runs before the first fetch.
        val intervalMinutes = (repository.appPreferences as AppPreferencesImpl).updateIntervalFlow.m().millis
        i(intervalMinutes)
        // There is no exit condition; the loop ends only if a call inside throws.
        while (true) {
            // Re-read on every pass so a location change is picked up on the next cycle.
            val coords = (repository.locationSettings as WeatherPreferencesImpl).cachedCoordinates()
            if (coords != null) {
                repository.fetchAirQuality(coords)
            } else {
                Timber.d("No cached coordinates for air quality periodic refresh, skipping")
            }
            // The interval is re-read each cycle, so a changed preference applies from the next
            // wait.
            i(
                (repository.appPreferences as AppPreferencesImpl).updateIntervalFlow.m().millis
            )
        }
    }
}
