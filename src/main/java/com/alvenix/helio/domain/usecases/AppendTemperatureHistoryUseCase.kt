package com.alvenix.helio.domain.usecases

import app.data.weather.WeatherRepository

import app.weather.event.TempSample

import com.alvenix.helio.data.alerts.AlertsStateStore

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.filterNotNull

import com.alvenix.helio.util.time.TimeProvider

/**
 * Singleton scope shares one instance, and any state it holds, across every injection site.
 */
@Singleton
class AppendTemperatureHistoryUseCase
    @Inject
    constructor(
        val weatherRepository: WeatherRepository,
        private val alertsStateStore: AlertsStateStore,
        private val timeProvider: TimeProvider,
        val dispatcher: CoroutineDispatcher,
    ) {
        /**
         * Appends every new current-weather reading to the temperature history and drops samples
         * older than [RETENTION_HOURS]: frost looks 12 h back, a cold snap compares with 24 h
         * before the next 24 h.
         */
        suspend operator fun invoke() {
            weatherRepository.currentWeather.filterNotNull().collect { weather ->
                alertsStateStore.appendTemperatureSample(
                    TempSample(weather.updatedAt, weather.temperature, weather.apparentTemperature ?: weather.temperature),
                    timeProvider.now().minusHours(RETENTION_HOURS),
                )
            }
        }

        private companion object {
            const val RETENTION_HOURS = 72L
        }
    }
