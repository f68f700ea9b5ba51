/*
 * Holds the latest weather, forecast, minutely data and error state as StateFlows, filled either
 * from the copy cached in weatherPreferences or from a fresh dataSource fetch. fetchWeather takes
 * the mutex, switches to the IO dispatcher and runs CachedWeatherCoroutine, which reuses the cache
 * when it is recent and close enough and otherwise calls scheduleRefresh. scheduleRefresh cancels
 * any pending retry loop, saves the coordinates, fetches, and after a SERVICE failure starts a
 * backoff loop in appScope whose Job is kept in refreshJob. refresh, retryWeather and
 * periodicRefresh all enter through these paths, and a collector on networkMonitor.isOnline is
 * started as soon as the instance is built.
 */
package com.alvenix.helio.data.weather

import app.datastore.edit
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
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import com.alvenix.helio.data.preferences.AppPreferences
import app.datastore.CoordinatesPreferenceWriter
import com.alvenix.helio.data.preferences.WeatherPreferences
import app.datastore.weatherDataStore
import timber.log.Timber
import app.data.weather.WeatherError
import app.data.weather.WeatherReconnectCollector
import app.data.weather.WeatherRepository
import app.weather.event.Minutely15Data
import com.alvenix.helio.domain.models.CurrentWeather
import com.alvenix.helio.domain.models.WeatherForecast

@Singleton
class WeatherRepositoryImpl @Inject constructor(
    private val dataSource: WeatherDataSource,
    private val weatherPreferences: WeatherPreferences,
    private val appPreferences: AppPreferences,
    val networkMonitor: NetworkMonitor,
    val dispatchers: DispatcherProvider,
    private val appScope: CoroutineScope
) : WeatherRepository {

    private val coordinatesFlow: MutableStateFlow<Coordinates?> = MutableStateFlow(null)
    val coordinatesState = coordinatesFlow.asStateFlow()

    private val currentWeatherFlow: MutableStateFlow<CurrentWeather?> = MutableStateFlow(null)
    override val currentWeather: StateFlow<CurrentWeather?> = currentWeatherFlow.asStateFlow()

    private val refreshFlow: MutableStateFlow<WeatherForecast?> = MutableStateFlow(null)
    override val forecast: StateFlow<WeatherForecast?> = refreshFlow.asStateFlow()

    private val minutelyFlow: MutableStateFlow<Minutely15Data?> = MutableStateFlow(null)
    override val minutely15: StateFlow<Minutely15Data?> = minutelyFlow.asStateFlow()

    private val errorFlow: MutableStateFlow<WeatherError?> = MutableStateFlow(null)
    override val weatherError: StateFlow<WeatherError?> = errorFlow.asStateFlow()

    /**
     * Always set to the same value as errorFlow after a fetch, but also cleared by retryWeather;
     * scheduleRefresh and ServiceErrorBackoff read it to decide whether to keep retrying.
     */
    private val statusFlow: MutableStateFlow<WeatherError?> = MutableStateFlow(null)
    val statusState = statusFlow.asStateFlow()

    private val isRefreshing = MutableStateFlow(false)

    /**
     * Set by updateCoordinates before each fetch and when the cache is served; retryWeather
     * prefers it to the persisted coordinates.
     */
    private var lastCoordinates: Coordinates? = null
    /**
     * Handle to the backoff loop; scheduleRefresh cancels it before each new attempt, so at most
     * one loop is tracked at a time.
     */
    private var refreshJob: Job? = null
    /**
     * Only fetchWeather takes this lock, so concurrent fetchWeather calls run their cache check
     * and fetch one at a time.
     */
    private val mutex = Mutex()

    init {
        // Fetches again when the network comes back after a NETWORK failure.
        appScope.launch { networkMonitor.isOnline.collect(WeatherReconnectCollector(this@WeatherRepositoryImpl)) }
    }

    /**
     * Always goes straight to a network fetch, skipping the cache freshness check in
     * CachedWeatherCoroutine.
     */
    override suspend fun refresh(coordinates: Coordinates) = scheduleRefresh(coordinates)

    /**
     * Fetches and caches the weather, then publishes it. A failed fetch keeps what is shown (or
     * shows the cache) and records NETWORK when offline, SERVICE when online, since the data
     * source returns null for both.
     */
    private suspend fun RefreshWeatherCoroutine(coordinates: Coordinates): Boolean {
        isRefreshing.value = true
        try {
            val result = dataSource.fetchWeatherForecast(coordinates)
            if (result == null) {
                val error = if (networkMonitor.isOnline.value) WeatherError.SERVICE else WeatherError.NETWORK
                Timber.w("Weather refresh failed: $error")
                statusFlow.value = error
                errorFlow.value = error
                // The cache is only published when nothing is shown yet, so a failed refresh never
                // replaces live data already on screen with older cached data.
                if (currentWeatherFlow.value == null) publishCache()
                return false
            }
            weatherPreferences.saveWeather(result.currentWeather, coordinates)
            weatherPreferences.saveForecast(result.weatherForecast)
            currentWeatherFlow.value = result.currentWeather
            refreshFlow.value = result.weatherForecast
            minutelyFlow.value = result.minutely
            // Clearing the status on success means scheduleRefresh will not start a backoff loop,
            // and a running loop returns because updateCoordinates reports true.
            statusFlow.value = null
            errorFlow.value = null
            return true
        } finally {
            // Runs even when the fetch throws or the coroutine is cancelled, so the flag cannot
            // stay stuck at true.
            isRefreshing.value = false
        }
    }

    /**
     * Publishes the cache when it is younger than the update interval and was fetched within 5 km
     * of these coordinates; refreshes otherwise.
     */
    private suspend fun CachedWeatherCoroutine(coordinates: Coordinates) {
        val cachedCoordinates = weatherPreferences.getCachedCoordinates()
        val age = System.currentTimeMillis() - weatherPreferences.getCachedTimestamp()
        // publishCache is evaluated last, so it only runs after the age and distance checks pass;
        // if it finds no cached current weather it returns false and control falls through to a
        // refresh. With a 30-minute interval, a 12-minute-old cache fetched 3 km away is reused,
        // while the same cache 6 km away triggers a refresh.
        if (cachedCoordinates != null && age < updateIntervalMillis() &&
            haversineDistanceKm(cachedCoordinates, coordinates) < 5.0 && publishCache()
        ) {
            lastCoordinates = coordinates
            // Integer division truncates: an age of 150000 ms is logged as 2 min.
            Timber.d("Using cached weather (age: ${age / 1000 / 60} min)")
            return
        }
        // Going through scheduleRefresh rather than updateCoordinates means a SERVICE failure here
        // also starts the backoff loop.
        scheduleRefresh(coordinates)
    }

    /** Retries after SERVICE errors with the delays of retryDelaysMs, then every 20 minutes. */
    private suspend fun ServiceErrorBackoff(coordinates: Coordinates) {
        var attempt = 0
        while (true) {
            // The index is clamped to the last entry: attempts 0 to 5 wait 30 s, 1, 2, 5, 10 and
            // 20 minutes, and every later attempt waits 20 minutes. The post-increment makes the
            // log below show a 1-based attempt number.
            delay(retryDelaysMs[minOf(attempt++, retryDelaysMs.lastIndex)])
            Timber.d("Weather retry $attempt after service error")
            // The loop has no attempt limit; it ends on a successful fetch, when the status is no
            // longer SERVICE (for example NETWORK after going offline), or when scheduleRefresh
            // cancels the job. It calls updateCoordinates directly, so it never cancels itself.
            if (updateCoordinates(coordinates) || statusFlow.value != WeatherError.SERVICE) return
        }
    }

    /** Shows the cached weather; false when there is none. */
    private suspend fun publishCache(): Boolean {
        val cached = weatherPreferences.getCachedCurrentWeather() ?: return false
        currentWeatherFlow.value = cached
        // The forecast is replaced only when a cached one exists; minutely data is never restored
        // from the cache.
        weatherPreferences.getCachedForecast()?.let { refreshFlow.value = it }
        return true
    }

    /**
     * Reads only the current value of the interval setting, so a later change applies from the
     * next check on.
     */
    internal suspend fun updateIntervalMillis(): Long = appPreferences.weatherUpdateInterval.first().millis

    private suspend fun updateCoordinates(coordinates: Coordinates): Boolean {
        // Recorded before the fetch, so retryWeather reuses these coordinates even if this fetch
        // fails.
        lastCoordinates = coordinates
        (weatherPreferences as WeatherPreferencesImpl).context.weatherDataStore.edit(CoordinatesPreferenceWriter(coordinates, null))

        return withContext(dispatchers.io) {
            RefreshWeatherCoroutine(coordinates)
        }
    }

internal suspend fun scheduleRefresh(coordinates: Coordinates) {
    // Cancelling first stops an older backoff loop from continuing to retry the previous
    // coordinates after a new refresh has started.
    refreshJob?.cancel()
    refreshJob = null

    val refreshed = updateCoordinates(coordinates)

    // Only SERVICE failures get the backoff loop; a NETWORK failure is left to the reconnect
    // collector started in init.
    if (!refreshed && statusFlow.value == WeatherError.SERVICE) {
        // Launched in appScope rather than the caller's scope so the retries outlive the suspend
        // call that scheduled them.
        refreshJob = appScope.launch(dispatchers.io) {
            ServiceErrorBackoff(coordinates)
        }
    }
}

    internal suspend fun fetchWeather(coordinates: Coordinates) {
        mutex.withLock {
            withContext(dispatchers.io) {
                CachedWeatherCoroutine(coordinates)
            }
        }
    }

override suspend fun retryWeather() {
    // Resetting the status first means the attempt below sets it again from its own outcome;
    // scheduleRefresh also cancels any pending backoff loop.
    statusFlow.value = null

    val coordinates = lastCoordinates ?: weatherPreferences.getCachedCoordinates()
    if (coordinates == null) {
        Timber.w("No coordinates available for weather retry")
        return
    }

    scheduleRefresh(coordinates)
}

/**
 * Great-circle distance on a sphere of radius 6371 km using the haversine formula. Two points
 * 0.045 degrees of latitude apart on the same meridian give 0.045 × π/180 ≈ 0.000785 rad, times
 * 6371 ≈ 5.0 km, about the threshold used by CachedWeatherCoroutine.
 */
private fun haversineDistanceKm(a: Coordinates, b: Coordinates): Double {
    val earthRadiusKm = 6371.0

    val dLat = Math.toRadians(b.latitude - a.latitude)
    val dLon = Math.toRadians(b.longitude - a.longitude)

    val lat1 = Math.toRadians(a.latitude)
    val lat2 = Math.toRadians(b.latitude)

    val haversine = sin(dLat / 2) * sin(dLat / 2) +
            cos(lat1) * cos(lat2) * sin(dLon / 2) * sin(dLon / 2)

    // atan2 of the two square roots gives the central angle in radians, between 0 and π.
    val c = 2 * atan2(sqrt(haversine), sqrt(1 - haversine))

    return earthRadiusKm * c
}

/**
 * Goes through fetchWeather, so the mutex and the cache freshness check both apply; without cached
 * coordinates it does nothing.
 */
internal suspend fun periodicRefresh() {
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
