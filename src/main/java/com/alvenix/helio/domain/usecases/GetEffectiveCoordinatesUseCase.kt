/*
 * Chooses the coordinates the app works with by combining three sources into one flow: the
 * location type preference, the saved manual location and the device location. It emits again
 * whenever any source emits, and it logs which source was picked.
 */
package com.alvenix.helio.domain.usecases

import app.location.LocationProvider

import com.alvenix.helio.data.preferences.AppPreferences
import com.alvenix.helio.domain.models.Coordinates
import com.alvenix.helio.domain.models.LocationType

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

import timber.log.Timber

@Singleton
class GetEffectiveCoordinatesUseCase @Inject constructor(
    val locationRepository: LocationProvider,
    val appPreferences: AppPreferences,
) {
    /**
     * combine produces its first value only after all three sources have emitted at least once.
     */
    val coordinates: Flow<Coordinates?> = combine(
        appPreferences.locationType,
        appPreferences.manualLocation,
        locationRepository.location,
    ) { locationType, manualLocation, coordinates ->
        when (locationType) {
            // AUTO passes the device location through as it is, including null.
            LocationType.AUTO -> {
                Timber.d("Using automatic coordinates: lat=${coordinates?.latitude}, lon=${coordinates?.longitude}")
                coordinates
            }
            LocationType.MANUAL -> {
                if (manualLocation != null) {
                    Timber.d(
                        "Using manual coordinates: ${manualLocation.cityName}, " +
                            "lat=${manualLocation.coordinates.latitude}, lon=${manualLocation.coordinates.longitude}",
                    )
                    manualLocation.coordinates
                } else {
                    // MANUAL with no saved location falls back to the device location, which may
                    // itself be null.
                    Timber.w("Manual location type selected but no location set, falling back to automatic")
                    coordinates
                }
            }
        }
    }
}
