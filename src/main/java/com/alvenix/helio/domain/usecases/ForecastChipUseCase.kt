package com.alvenix.helio.domain.usecases

import app.alerts.state.AlertsStateStore

import app.data.weather.WeatherRepository

import app.datastore.AlertsPreferences

import astronomy2.SunriseSunsetRepository

import javax.inject.Inject
import javax.inject.Singleton

import com.alvenix.helio.util.time.TimeProvider

/**
 * Singleton scope gives one shared instance. Its coordinate dependency is itself a singleton, so
 * both are shared.
 */
@Singleton
class ForecastChipUseCase @Inject constructor(
    private val weatherRepository: WeatherRepository,
    private val alertsStateStore: AlertsStateStore,
    private val alertsPreferences: AlertsPreferences,
    private val timeProvider: TimeProvider,
    private val sunriseSunsetRepository: SunriseSunsetRepository,
    private val getEffectiveCoordinates: GetEffectiveCoordinatesUseCase,
)
