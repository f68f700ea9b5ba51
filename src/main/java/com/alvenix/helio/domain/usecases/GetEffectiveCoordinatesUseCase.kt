package com.alvenix.helio.domain.usecases

import app.datastore.AppPreferences

import javax.inject.Inject
import javax.inject.Singleton

import location.LocationRepository

/**
 * Singleton scope means ForecastChipUseCase receives this same single instance.
 */
@Singleton
class GetEffectiveCoordinatesUseCase @Inject constructor(
    private val locationRepository: LocationRepository,
    private val appPreferences: AppPreferences,
)
