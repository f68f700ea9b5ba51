/*
 * Decides whether to keep the repository's cached air quality or call refresh for the given
 * coordinates. fetch reads the repository's last fetch time, cached value and last coordinates,
 * and the weather update interval from preferences. It measures the distance only when the cache
 * is fresh and both cached value and coordinates exist.
 */
package airquality

import com.alvenix.helio.data.airquality.AirQualityRepositoryImpl
import com.alvenix.helio.data.preferences.AppPreferencesImpl
import com.alvenix.helio.domain.models.Coordinates

import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

import timber.log.Timber

import kotlinx.coroutines.flow.first

class CachedAirQualityFetch(
    private val repository: AirQualityRepositoryImpl,
    private val coordinates: Coordinates,
) {
    suspend fun fetch() {
        val age = System.currentTimeMillis() - repository.lastFetchMillis
        val cached = repository.airQuality.value
        val cachedCoord = repository.lastCoordinates
        val intervalMs = (repository.appPreferences as AppPreferencesImpl).weatherUpdateInterval.first().millis
        // The cache stays fresh for 5 minutes less than the interval, floored at zero: a 30-minute
        // interval gives 25 minutes, and an interval of 5 minutes or less gives 0, so any
        // non-negative age fails the check.
        val maxAge = (intervalMs - 5 * 60 * 1000L).coerceAtLeast(0L)

        // Reuse the cached data when it is fresh enough and was fetched less than 5 km away (haversine distance).
        if (age < maxAge && cached != null && cachedCoord != null) {
            val dLat = Math.toRadians(coordinates.latitude - cachedCoord.latitude)
            val dLon = Math.toRadians(coordinates.longitude - cachedCoord.longitude)
            val lat1 = Math.toRadians(cachedCoord.latitude)
            val lat2 = Math.toRadians(coordinates.latitude)
            val a = sin(dLat / 2) * sin(dLat / 2) + cos(lat1) * cos(lat2) * sin(dLon / 2) * sin(dLon / 2)
            // 6371 is Earth's mean radius in km, so distance is in km.
            val distance = 6371 * 2 * atan2(sqrt(a), sqrt(1 - a))
            if (distance < 5.0) {
                Timber.d("Using cached air quality (age: ${age / 1000 / 60} min)")
                return
            }
        }

        // Reached when the cache is stale or missing, or was fetched 5 km or more away.
        repository.refresh(coordinates)
    }
}
