/*
 * Holds the latest air quality reading and a support flag as state flows for observers. refresh
 * serializes fetches with a mutex and runs them on the IO dispatcher. applyFetch then writes both
 * flows, together with the coordinates and wall-clock time of that fetch. Those two fields are
 * internal, and fetchAirQuality passes this whole instance to CachedAirQualityFetch.
 */
package com.alvenix.helio.data.airquality

import airquality.AirQualityError
import airquality.CachedAirQualityFetch
import airquality.AirQualityRepository
import airquality.AirQualitySuccess
import airquality.AirQualityUnsupported
import com.alvenix.helio.di.DispatcherProvider
import com.alvenix.helio.domain.models.AirQualityData
import com.alvenix.helio.domain.models.Coordinates
import com.alvenix.helio.data.preferences.AppPreferences
import com.alvenix.helio.data.preferences.WeatherPreferences
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import timber.log.Timber

@Singleton
class AirQualityRepositoryImpl @Inject constructor(
    private val dataSource: AirQualityDataSource,
    internal val weatherPreferences: WeatherPreferences,
    internal val appPreferences: AppPreferences,
    val dispatchers: DispatcherProvider
) : AirQualityRepository {

    private val _airQuality = MutableStateFlow<AirQualityData?>(null)
    override val airQuality: StateFlow<AirQualityData?> = _airQuality.asStateFlow()

    /**
     * Stays null until the first success or unsupported result, and errors never change it, so
     * null means no conclusive answer yet.
     */
    private val _isSupported = MutableStateFlow<Boolean?>(null)
    override val isSupported: StateFlow<Boolean?> = _isSupported.asStateFlow()

    /**
     * Set only by success or unsupported results; lastFetchMillis stays 0 until the first of
     * these.
     */
    internal var lastCoordinates: Coordinates? = null
    internal var lastFetchMillis = 0L

    private val mutex = Mutex()

    /** Fetches unless the last fetch is recent and near (CachedAirQualityFetch). */
    suspend fun fetchAirQuality(coordinates: Coordinates) = CachedAirQualityFetch(this, coordinates).fetch()

    /**
     * The lock is taken before switching to the IO dispatcher, so concurrent refresh calls run one
     * after another. Their writes to the flows and fields therefore cannot interleave.
     */
    override suspend fun refresh(coordinates: Coordinates) = mutex.withLock {
        withContext(dispatchers.io) {
            applyFetch(coordinates)
        }
    }

    /**
     * Applies a fetch result from the data source.
     * Must be called within ioDispatcher + mutex context.
     */
    private suspend fun applyFetch(coordinates: Coordinates) {
        when (val result = dataSource.fetch(coordinates)) {
            is AirQualitySuccess -> {
                _airQuality.value = result.data
                _isSupported.value = true
                lastCoordinates = coordinates
                lastFetchMillis = System.currentTimeMillis()
            }
            // Unsupported clears any earlier reading but still records the time and place, so it
            // counts as a completed fetch just like success.
            AirQualityUnsupported -> {
                _airQuality.value = null
                _isSupported.value = false
                lastCoordinates = coordinates
                lastFetchMillis = System.currentTimeMillis()
            }
            // Errors leave the reading, support flag, coordinates and timestamp untouched, so a
            // transient failure does not blank a value already held.
            AirQualityError -> {
                Timber.w("Air quality fetch failed, keeping previous state")
            }
        }
    }
}
