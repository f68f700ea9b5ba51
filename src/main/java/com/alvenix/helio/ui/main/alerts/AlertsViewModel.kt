/*
 * Exposes weather alerts, the animations preference and a clock that updates each minute as
 * StateFlows for the UI, and passes dismissals to the alert use case. Each flow is shared in
 * viewModelScope and keeps running for five seconds after its last collector leaves, so a brief
 * resubscribe, such as during a configuration change, does not restart it.
 */
package com.alvenix.helio.ui.main.alerts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvenix.helio.data.preferences.AppPreferences
import app.weather.event.AlertSignature
import com.alvenix.helio.domain.usecases.EvaluateWeatherAlertsUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDateTime
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import com.alvenix.helio.util.time.TimeProvider

@HiltViewModel
class AlertsViewModel @Inject constructor(
    private val evaluateAlertsUseCase: EvaluateWeatherAlertsUseCase,
    appPreferences: AppPreferences,
    private val timeProvider: TimeProvider,
) : ViewModel() {
    val alerts = evaluateAlertsUseCase.alertsFlow
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(STOP_TIMEOUT_MS), emptyList())

    val animationsEnabled: StateFlow<Boolean> = appPreferences.animationsEnabled
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(STOP_TIMEOUT_MS), true)

    // Emits the current time once per tick interval.
    val nowTick: StateFlow<LocalDateTime> = flow {
        // The loop ends only when collection is cancelled, which stateIn does after the stop
        // timeout passes with no subscribers. Its first emission replaces the initial value that
        // was taken at construction.
        while (true) {
            emit(timeProvider.now())
            delay(NOW_TICK_INTERVAL_MS)
        }
    }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(STOP_TIMEOUT_MS),
            timeProvider.now(),
        )

    fun dismiss(signature: AlertSignature) {
        viewModelScope.launch { evaluateAlertsUseCase.dismiss(signature) }
    }

    companion object {
        private const val STOP_TIMEOUT_MS = 5_000L
        private const val NOW_TICK_INTERVAL_MS = 60_000L
    }
}
