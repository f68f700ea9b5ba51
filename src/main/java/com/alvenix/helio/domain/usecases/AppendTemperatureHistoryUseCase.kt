package com.alvenix.helio.domain.usecases

import app.alerts.state.AlertsStateStore

import app.data.weather.WeatherRepository

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher

import com.alvenix.helio.util.time.TimeProvider

/**
 * Singleton scope shares one instance, and any state it holds, across every injection site.
 */
@Singleton
class AppendTemperatureHistoryUseCase
    @Inject
    constructor(
        private val weatherRepository: WeatherRepository,
        private val alertsStateStore: AlertsStateStore,
        private val timeProvider: TimeProvider,
        private val dispatcher: CoroutineDispatcher,
    )
