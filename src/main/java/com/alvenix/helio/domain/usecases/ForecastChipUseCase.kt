/*
 * Exposes the forecast chip's state and its dismissal. buildState forwards the forecast, settings,
 * dismissed date, time and coordinates to a ForecastChipInvoker that receives this instance.
 * dismiss stores the date through AlertsStateStore. Every dependency is a public val.
 */
package com.alvenix.helio.domain.usecases

import app.alerts.evaluation.ForecastChipInvoker

import app.data.weather.WeatherRepository

import app.forecast.chip.ForecastChipUiState

import com.alvenix.helio.data.sunrisesunset.SunriseSunsetRepository

import com.alvenix.helio.data.alerts.AlertsStateStore
import com.alvenix.helio.data.preferences.AlertsPreferences
import com.alvenix.helio.domain.models.AlertSettings
import com.alvenix.helio.domain.models.Coordinates
import com.alvenix.helio.domain.models.WeatherForecast

import java.time.LocalDate
import java.time.LocalDateTime

import javax.inject.Inject
import javax.inject.Singleton

import com.alvenix.helio.util.time.TimeProvider

/**
 * Each buildState call creates a new ForecastChipInvoker, so no invoker state carries over between
 * calls even though this class is a singleton.
 */
@Singleton
class ForecastChipUseCase @Inject constructor(
    val weatherRepository: WeatherRepository,
    val alertsStateStore: AlertsStateStore,
    val alertsPreferences: AlertsPreferences,
    val timeProvider: TimeProvider,
    val sunriseSunsetRepository: SunriseSunsetRepository,
    val getEffectiveCoordinates: GetEffectiveCoordinatesUseCase,
) {
    /** The chip for [now], or null when it is off, outside its hours, dismissed or without data. */
    suspend fun buildState(
        forecast: WeatherForecast?,
        settings: AlertSettings,
        dismissedDate: LocalDate?,
        now: LocalDateTime,
        coordinates: Coordinates?,
    ): ForecastChipUiState? = ForecastChipInvoker(this)(forecast, settings, dismissedDate, now, coordinates)

    /** Hides the chip for [date]; the next target date shows it again. */
    suspend fun dismiss(date: LocalDate) = alertsStateStore.setForecastChipDismissedDate(date)
}
