package com.alvenix.helio.domain.usecases

import app.alerts.evaluation.AlertEvaluationFlow
import app.alerts.evaluation.PrefsInputs
import app.alerts.evaluation.StateInputs
import app.alerts.evaluation.WeatherInputs

import app.data.weather.WeatherRepository

import app.weather.event.AlertCategory
import app.weather.event.AlertSignature
import app.weather.event.DismissedRecord
import app.weather.event.ForecastEntry

import com.alvenix.helio.data.alerts.AlertSoundController
import com.alvenix.helio.data.alerts.AlertsStateStore
import com.alvenix.helio.data.preferences.AlertsPreferences

import java.time.temporal.ChronoUnit
import java.util.concurrent.atomic.AtomicReference

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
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
    val alertsStateStore: AlertsStateStore,
    private val alertsPreferences: AlertsPreferences,
    private val alertSoundController: AlertSoundController,
    val timeProvider: TimeProvider,
    private val dispatcher: CoroutineDispatcher,
) {
    /** Signature degli alert attivi all'ultima valutazione. */
    val activeSignatures = AtomicReference<Set<AlertSignature>>(emptySet())

    /**
     * `combine` waits until each of the three flows has emitted once, then re-emits whenever any
     * of them changes.
     */
    private val weatherInputs = combine(
        weatherRepository.forecast,
        weatherRepository.minutely15,
        weatherRepository.currentWeather,
    ) { forecast, minutely, current -> WeatherInputs(forecast, minutely, current) }

    private val storeInputs = combine(
        alertsStateStore.temperatureHistoryFlow,
        alertsStateStore.episodesFlow,
        alertsStateStore.dismissedFlow,
    ) { history, episodes, dismissed -> StateInputs(history, episodes, dismissed) }

    val alertsFlow: Flow<List<ForecastEntry>>

    init {
        // There is one flow per category, and each is paired with its category so that the
        // enabled ones can be kept.
        val categoryFlows = AlertCategory.entries.map { category ->
            alertsPreferences.isCategoryEnabledFlow(category).map { enabled -> category to enabled }
        }
        val userPrefs =
            combine(
                alertsPreferences.masterEnabled,
                combine(categoryFlows) { entries -> entries.filter { it.second }.map { it.first }.toSet() },
            ) { masterEnabled, enabledCategories -> PrefsInputs(masterEnabled, enabledCategories) }
        val evaluate = AlertEvaluationFlow(this)

        alertsFlow = combine(
            weatherInputs,
            storeInputs,
            userPrefs,
        ) { weather, store, prefs ->
            val result = evaluate(weather, store, prefs)
            // lastSeenAt is stored to the minute, so the store emission this write causes is
            // evaluated once more, writes the same and stops.
            alertsStateStore.saveEpisodes(
                result.updatedEpisodes.mapValues { it.value.copy(lastSeenAt = it.value.lastSeenAt.truncatedTo(ChronoUnit.MINUTES)) },
            )
            val active = result.alerts.map { it.signature }.toSet()
            // `getAndSet` swaps atomically. If the previous set was {A} and the active set is {A,
            // B}, B is new and the sound plays. If the active set drops to empty, nothing plays.
            val previous = activeSignatures.getAndSet(active)
            // Il suono segue solo gli alert appena comparsi.
            if ((active - previous).isNotEmpty()) alertSoundController.playAlertSound()
            result.alerts
        }
            // Seeded from the stored episodes, so an app restart does not ring again.
            .onStart { activeSignatures.set(alertsStateStore.episodesFlow.first().values.map { it.signature }.toSet()) }
            .distinctUntilChanged()
            .flowOn(dispatcher)
    }

    /** Hides alerts matching [signature] for a day. */
    suspend fun dismiss(signature: AlertSignature) {
        val now = timeProvider.now()
        alertsStateStore.addDismissed(DismissedRecord(signature, now, now.plusHours(DISMISS_HOURS)), now)
    }

    private companion object {
        const val DISMISS_HOURS = 24L
    }
}
