package com.alvenix.helio.data.weather

import androidx.datastore.preferences.core.edit
import com.alvenix.helio.data.preferences.WeatherPreferencesImpl
import com.alvenix.helio.di.DispatcherProvider
import com.alvenix.helio.domain.models.Coordinates
import com.alvenix.helio.util.network.NetworkMonitor
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import app.datastore.AppPreferences
import app.datastore.CoordinatesPreferenceWriter
import preferences.WeatherPreferences
import preferences.weatherDataStore
import timber.log.Timber
import app.data.weather.WeatherError
import app.data.weather.WeatherRepository

@Singleton
class WeatherRepositoryImpl @Inject constructor(
    private val dataSource: WeatherDataSource,
    private val weatherPreferences: WeatherPreferences,
    private val appPreferences: AppPreferences,
    private val networkMonitor: NetworkMonitor,
    private val dispatchers: DispatcherProvider,
    private val appScope: CoroutineScope
) : WeatherRepository {

    private val coordinatesFlow: MutableStateFlow<Coordinates?> = MutableStateFlow(null)
    val coordinatesState = coordinatesFlow.asStateFlow()

    private val refreshFlow: MutableStateFlow<Any?> = MutableStateFlow(null)
    val refreshState = refreshFlow.asStateFlow()

    private val errorFlow: MutableStateFlow<WeatherError?> = MutableStateFlow(null)
    val errorState = errorFlow.asStateFlow()

    private val statusFlow: MutableStateFlow<WeatherError?> = MutableStateFlow(null)
    val statusState = statusFlow.asStateFlow()

    private val isRefreshing = MutableStateFlow(false)

    private var lastCoordinates: Coordinates? = null
    private var refreshJob: Job? = null
    private val mutex = Mutex()

    /**
     * Records the coordinates in memory, persists them, then runs the refresh on the IO dispatcher
     * and returns its result. The DataStore write casts weatherPreferences to
     * WeatherPreferencesImpl, so any other implementation throws ClassCastException here.
     */
    private suspend fun updateCoordinates(coordinates: Coordinates): Boolean {
        lastCoordinates = coordinates
        (weatherPreferences as WeatherPreferencesImpl).context.weatherDataStore.edit(CoordinatesPreferenceWriter(coordinates))

        return withContext(dispatchers.io) {
            RefreshWeatherCoroutine(coordinates)
        }
    }

internal suspend fun scheduleRefresh(coordinates: Coordinates) {
    // Cancels any pending backoff before starting again, so at most one retry loop runs at a time.
    refreshJob?.cancel()
    refreshJob = null

    val refreshed = updateCoordinates(coordinates)

    // Only a failed refresh with a SERVICE status starts the backoff. Other failures are not
    // retried automatically.
    if (!refreshed && statusFlow.value == WeatherError.SERVICE) {
        // Launched in appScope, so the backoff outlives the caller's coroutine until it is
        // cancelled by the next call.
        refreshJob = appScope.launch(dispatchers.io) {
            ServiceErrorBackoff(coordinates)
        }
    }
}

    private suspend fun fetchWeather(coordinates: Coordinates) {
        // The mutex makes overlapping callers wait, so fetches for cached weather never run
        // concurrently.
        mutex.withLock {
            withContext(dispatchers.io) {
                CachedWeatherCoroutine(coordinates)
            }
        }
    }

internal suspend fun retryWeather() {
    // Clears the status before retrying so the SERVICE check in scheduleRefresh reflects only the
    // new attempt.
    statusFlow.value = null

    // In-memory coordinates win over the persisted ones. With neither available the retry is
    // logged and dropped.
    val coordinates = lastCoordinates ?: weatherPreferences.getCachedCoordinates()
    if (coordinates == null) {
        Timber.w("No coordinates available for weather retry")
        return
    }

    scheduleRefresh(coordinates)
}

private fun haversineDistanceKm(a: Coordinates, b: Coordinates): Double {
    val earthRadiusKm = 6371.0

    val dLat = Math.toRadians(b.latitude - a.latitude)
    val dLon = Math.toRadians(b.longitude - a.longitude)

    val lat1 = Math.toRadians(a.latitude)
    val lat2 = Math.toRadians(b.latitude)

    val haversine = sin(dLat / 2) * sin(dLat / 2) +
            cos(lat1) * cos(lat2) * sin(dLon / 2) * sin(dLon / 2)

    val c = 2 * atan2(sqrt(haversine), sqrt(1 - haversine))

    return earthRadiusKm * c
}

internal suspend fun periodicRefresh() {
    // Reads only persisted coordinates, ignoring lastCoordinates, and skips quietly when none are
    // stored.
    val coordinates = weatherPreferences.getCachedCoordinates()
    if (coordinates == null) {
        Timber.d("No cached coordinates for periodic weather refresh, skipping")
        return
    }
    fetchWeather(coordinates)
}

    companion object {

        /**
         * Backoff delays (in ms) between weather retries after SERVICE errors,
         * capped at 20 minutes.
         */

        private val retryDelaysMs = longArrayOf(
            30_000L,        // 30 seconds
            60_000L,        // 1 minute
            120_000L,       // 2 minutes
            300_000L,       // 5 minutes
            600_000L,       // 10 minutes
            1_200_000L      // 20 minutes (cap)
        )

    }
}
