/*
 * Looks up an approximate position from the device's IP address through IpLocationApi, saves it
 * with the reported city in LocationPreferences, and returns both. A non-success status, a missing
 * latitude or longitude, or an exception from the call or the save all produce null instead of an
 * error, so callers only need a null check.
 */
package com.alvenix.helio.data.location

import com.alvenix.helio.domain.models.Coordinates
import javax.inject.Inject
import javax.inject.Singleton
import app.location.IpLocationApi
import com.alvenix.helio.data.preferences.LocationPreferences
import timber.log.Timber

/**
 * Источник данных для IP-геолокации.
 */
@Singleton
internal class IpGeolocationDataSource @Inject constructor(
    private val api: IpLocationApi,
    private val locationPreferences: LocationPreferences,
) {
    suspend fun lookupLocation(): IpLocationResult? {
        try {
            Timber.d("Requesting IP geolocation from ip-api.com...")
            val response = api.fetchIpLocation()
            // Both coordinates must be present even when status is "success", because Coordinates
            // is built from the two numbers directly.
            if (response.status != "success" || response.lat == null || response.lon == null) {
                Timber.w("IP geolocation failed: ${response.message ?: "unknown error"}")
                return null
            }

            val coordinates = Coordinates(
                latitude = response.lat,
                longitude = response.lon,
                timestamp = System.currentTimeMillis(),
            )
            Timber.i("IP geolocation successful: lat=${coordinates.latitude}, lon=${coordinates.longitude}, city=${response.city}")

            // Сохранение координат вместе с городом
            locationPreferences.saveLocation(coordinates, response.city)

            return IpLocationResult(
                cityName = response.city,
                coordinates = coordinates,
            )
        } catch (e: Exception) {
            // Network, parsing and storage errors all end here and are reported to the caller as
            // null.
            Timber.e(e, "Error getting location by IP")
            return null
        }
    }
}
