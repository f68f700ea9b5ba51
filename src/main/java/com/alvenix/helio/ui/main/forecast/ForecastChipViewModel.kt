package com.alvenix.helio.ui.main.forecast

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvenix.helio.domain.usecases.ForecastChipUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Holds the state of the Forecast screen's chip and handles its dismissal.
 */
@HiltViewModel
class ForecastChipViewModel @Inject constructor(
    private val useCase: ForecastChipUseCase,
) : ViewModel() {

    /**
     * combine emits only after all five sources have emitted once, so state stays null until then.
     * The coordinates are the effective ones: device or manual, as the location type says.
     */
    val state = combine(
        useCase.weatherRepository.forecast,
        useCase.alertsPreferences.alertSettings,
        useCase.alertsStateStore.forecastChipDismissedDate,
        // Emits the current time once a minute.
        flow {
            // The minute tick makes buildState run even when no other input changes.
            // distinctUntilChanged then drops results equal to the previous state.
            while (true) {
                emit(useCase.timeProvider.now())
                delay(60_000L)
            }
        },
        useCase.getEffectiveCoordinates.coordinates,
    ) { forecast, alertSettings, dismissedDate, now, coordinates ->
        useCase.buildState(forecast, alertSettings, dismissedDate, now, coordinates)
    }
        .distinctUntilChanged()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(STOP_TIMEOUT_MS), null)

    fun dismiss(targetDate: LocalDate) {
        viewModelScope.launch { useCase.dismiss(targetDate) }
    }

    companion object {
        private const val STOP_TIMEOUT_MS = 5_000L
    }
}
