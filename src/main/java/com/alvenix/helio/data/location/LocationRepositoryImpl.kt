/*
 * Resolves the device position by trying, in order, the fused provider (only when permitted),
 * saved coordinates under an hour old, and IP geolocation. It publishes the first hit through the
 * location StateFlow. GPS and IP successes are also saved to LocationPreferences, which is what
 * gives the cache step data on later calls. When all sources fail while offline, waitingForNetwork
 * is raised, and the collector started in init reacts to the next online signal. The permission
 * flag starts false, so refreshLocation skips GPS until refresh or setLocationPermitted turns it
 * on.
 */
package com.alvenix.helio.data.location

import com.google.android.gms.location.CurrentLocationRequest
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.Priority
import com.alvenix.helio.di.DispatcherProvider
import com.alvenix.helio.domain.models.Coordinates
import com.alvenix.helio.util.network.NetworkMonitor
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import app.location.LocationProvider
import app.location.NetworkReconnectCollector
import com.alvenix.helio.data.preferences.LocationPreferences
import timber.log.Timber

/**
 * Провайдер координат с кешированием и приоритетом GPS > Cached > IP.
 */
@Singleton
internal class LocationRepositoryImpl @Inject constructor(
    private val fusedLocationClient: FusedLocationProviderClient,
    private val ipGeolocationDataSource: IpGeolocationDataSource,
    private val locationPreferences: LocationPreferences,
    val networkMonitor: NetworkMonitor,
    val dispatchers: DispatcherProvider,
    appScope: CoroutineScope,
) : LocationProvider {

    /**
     * Starts null and is replaced only when a source succeeds; a failed refresh keeps the previous
     * value.
     */
    private val _cachedLocation = MutableStateFlow<Coordinates?>(null)
    override val location: StateFlow<Coordinates?> = _cachedLocation.asStateFlow()

    // Флаг: требуется повторное обновление при восстановлении сети
    val waitingForNetwork = MutableStateFlow(false)

    /**
     * The filter passes only online emissions that arrive while the flag is set, so reconnects
     * with no pending retry do nothing.
     */
    init {
        // Fetches again when the network comes back after a refresh that waited for it.
        appScope.launch { networkMonitor.isOnline.filter { it && waitingForNetwork.value }.collect(NetworkReconnectCollector(this@LocationRepositoryImpl)) }
    }

    /**
     * This is a plain var rather than a flow; it is read once at the start of each refreshLocation
     * call.
     */
    private var locationPermitted: Boolean = false

    fun setLocationPermitted(permitted: Boolean) {
        locationPermitted = permitted
    }

    /**
     * Calling refresh leaves the GPS step enabled for this singleton; only
     * setLocationPermitted(false) turns it off again.
     */
    override suspend fun refresh() {
        setLocationPermitted(true)
        refreshLocation()
    }

    override suspend fun refreshLocation() {
        // 1. GPS (только если пользователь дал разрешение)
        if (locationPermitted) {
            val gpsCoords = fetchGpsLocation()
            if (gpsCoords != null) {
                _cachedLocation.value = gpsCoords
                Timber.i(
                    "Location refreshed from GPS: lat=${gpsCoords.latitude}, lon=${gpsCoords.longitude}"
                )
                return
            }
        }

        // 2. Кэшированные координаты (не старше часа)
        val cached = locationPreferences.coordinatesFlow.first()
        // A zero or negative timestamp counts as no cache, so such an entry is never treated as
        // fresh.
        if (cached != null && cached.timestamp > 0) {
            val ageMs = System.currentTimeMillis() - cached.timestamp
            // 60 * 60 * 1000 is 3,600,000 ms. A fix saved 59 minutes ago (3,540,000 ms) is reused;
            // one saved exactly 60 minutes ago falls through to the IP lookup.
            if (ageMs < 60 * 60 * 1000) {
                _cachedLocation.value = cached
                Timber.d("Using cached coordinates (age: ${ageMs / 1000 / 60} min)")
                return
            }
        }

        // 3. IP-геолокация через общий дата-сорс
        val result = ipGeolocationDataSource.lookupLocation()
        if (result != null) {
            // Only an IP success clears the retry flag; GPS and cache hits return earlier and
            // leave it unchanged.
            waitingForNetwork.value = false
            _cachedLocation.value = result.coordinates
            Timber.i(
                "Location refreshed from IP: lat=${result.coordinates.latitude}, lon=${result.coordinates.longitude}"
            )
        } else {
            Timber.w("Location refresh failed, keeping current value: ${_cachedLocation.value}")
            // Если нет сети, ставим флаг ожидания сети
            if (!networkMonitor.isOnline.value) {
                waitingForNetwork.value = true
                Timber.w("No network, location update will retry on reconnect")
            }
        }
    }

    private suspend fun fetchGpsLocation(): Coordinates? {
        return try {
            // The last known fix is used as is but stamped with the current time, so its stored
            // age restarts at zero even if the fix itself is old.
            val lastLocation = fusedLocationClient.lastLocation.await()
            if (lastLocation != null) {
                Timber.d("Got last known GPS location")
                val coords = Coordinates(
                    latitude = lastLocation.latitude,
                    longitude = lastLocation.longitude,
                    timestamp = System.currentTimeMillis(),
                )
                locationPreferences.saveLocation(coords, null)
                return coords
            }

            Timber.d("Last location unavailable, requesting current location...")
            // Reached only when there is no last fix. Balanced power accuracy with a 5 * 60 * 1000
            // = 300,000 ms maximum age lets the provider return a fix up to five minutes old. The
            // null argument passes no cancellation token.
            val currentLocation = fusedLocationClient.getCurrentLocation(
                CurrentLocationRequest.Builder()
                    .setPriority(Priority.PRIORITY_BALANCED_POWER_ACCURACY)
                    .setMaxUpdateAgeMillis(5 * 60 * 1000L)
                    .build(),
                null,
            ).await()

            if (currentLocation != null) {
                Timber.d("Got current GPS location")
                val coords = Coordinates(
                    latitude = currentLocation.latitude,
                    longitude = currentLocation.longitude,
                    timestamp = System.currentTimeMillis(),
                )
                locationPreferences.saveLocation(coords, null)
                coords
            } else {
                Timber.d("Current GPS location unavailable")
                null
            }
        } catch (e: SecurityException) {
            Timber.w(e, "GPS location permission denied")
            null
        } catch (e: Exception) {
            Timber.e(e, "Error getting GPS location")
            null
        }
    }
}
