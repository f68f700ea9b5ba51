package com.alvenix.helio.domain.usecases

import app.alerts.state.AlertsStateStore

import app.data.weather.WeatherRepository

import app.datastore.AlertsPreferences

import app.weather.event.AlertCategory

import com.alvenix.helio.data.alerts.AlertSoundController

import java.util.concurrent.atomic.AtomicReference

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

import com.alvenix.helio.util.time.TimeProvider

/**
 * Evaluation chain del modulo alert.
 *
 * Combina i flow del meteo, lo stato persistito degli alert e le preferenze utente
 * (master + abilitazione per categoria) in un unico flow, eseguito con `flowOn`
 * sul `dispatcher` injected.
 */
@Singleton
class EvaluateWeatherAlertsUseCase @Inject constructor(
    weatherRepository: WeatherRepository,
    private val alertsStateStore: AlertsStateStore,
    private val alertsPreferences: AlertsPreferences,
    private val alertSoundController: AlertSoundController,
    private val timeProvider: TimeProvider,
    private val dispatcher: CoroutineDispatcher,
) {
    /** Categorie attive all'ultima valutazione. */
    private val stateRef = AtomicReference<Set<AlertCategory>>(emptySet())

    /**
     * `combine` waits until each of the three flows has emitted once, then re-emits whenever any
     * of them changes.
     */
    private val weatherInputs = combine(
        weatherRepository.weatherFlow,
        weatherRepository.forecastFlow,
        weatherRepository.earthquakeFeedFlow,
    ) { weather, forecast, earthquakeFeed -> Triple(weather, forecast, earthquakeFeed) }

    private val storeInputs = combine(
        alertsStateStore.persisted72hFlow,
        alertsStateStore.snoozeUntilByCategoryFlow,
        alertsStateStore.lastSeenHeatAdvectionFlow,
    ) { persisted72h, snoozeUntil, lastSeenHeatAdvection -> Triple(persisted72h, snoozeUntil, lastSeenHeatAdvection) }

    val alertsFlow: Flow<AlertsState>

    init {
        // There is one flow per category, and each is paired with its category so that `toMap` can
        // build category → enabled.
        val categoryFlows = AlertCategory.entries.map { category ->
            alertsPreferences.categoryEnabledFlow(category).map { enabled -> category to enabled }
        }
        val userPrefs =
            combine(
                alertsPreferences.alertsEnabledFlow,
                combine(categoryFlows) { entries -> entries.toMap() },
            ) { masterEnabled, categoryEnabledMap -> masterEnabled to categoryEnabledMap }

        alertsFlow = combine(
            weatherInputs,
            storeInputs,
            userPrefs,
        ) { weather, store, prefs ->
            val alerts = AlertEvaluator.evaluate(weather, store, prefs, timeProvider.now().toEpochMilli())
            val active = alerts.map { it.category }.toSet()
            // `getAndSet` swaps atomically. If the previous set was {A} and the active set is {A,
            // B}, the sound update receives {B}. If the active set drops to empty, it receives an
            // empty set.
            val previous = stateRef.getAndSet(active)
            // Il suono segue solo le categorie appena diventate attive.
            alertSoundController.update(active - previous)
            alerts
        }
            .onStart { stateRef.set(emptySet()) }
            .onCompletion { alertSoundController.stop() }
            .map { alerts -> AlertsState(alerts) }
            .distinctUntilChanged()
            .flowOn(dispatcher)
    }
}
