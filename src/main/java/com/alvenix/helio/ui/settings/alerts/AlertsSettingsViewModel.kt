/*
 * Mirrors alert settings from AlertsPreferences as StateFlows for the settings screen and writes
 * each user change back through a matching setter. Every flow uses WhileSubscribed with a 5-second
 * stop timeout, so upstream collection pauses 5 s after the last collector leaves and resumes on
 * the next subscription. Each setter launches its write in viewModelScope and returns the Job.
 */
package com.alvenix.helio.ui.settings.alerts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvenix.helio.data.preferences.AlertsPreferences
import app.screens.setCategoryEnabled
import app.weather.event.AlertCategory
import com.alvenix.helio.data.preferences.AlertsPreferencesImpl
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import com.alvenix.helio.domain.models.AlertSettings
import java.time.LocalTime

@HiltViewModel
class AlertsSettingsViewModel @Inject constructor(
    internal val preferences: AlertsPreferences
) : ViewModel() {

    companion object {
        /**
         * A resubscription within 5_000 ms keeps the existing upstream collection instead of
         * restarting it.
         */
        private const val STOP_TIMEOUT_MS = 5_000L
    }

    val masterEnabled: StateFlow<Boolean> = preferences.masterEnabled
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(STOP_TIMEOUT_MS), true)
    val soundEnabled: StateFlow<Boolean> = preferences.soundEnabled
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(STOP_TIMEOUT_MS), true)
    val quietHoursEnabled: StateFlow<Boolean> = preferences.quietHoursEnabled
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(STOP_TIMEOUT_MS), true)
    val quietHoursFrom: StateFlow<LocalTime> = preferences.quietHoursFrom
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(STOP_TIMEOUT_MS), AlertsPreferencesImpl.DEFAULT_START_TIME)
    val quietHoursTo: StateFlow<LocalTime> = preferences.quietHoursTo
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(STOP_TIMEOUT_MS), AlertsPreferencesImpl.DEFAULT_END_TIME)
    /**
     * Combines one flow per AlertCategory entry into a map. Combine emits only after every
     * category flow has emitted once, and until then all categories read true. For example, if
     * categories A and B emit true and false, the map is {A=true, B=false}.
     */
    val categoryEnabled: StateFlow<Map<AlertCategory, Boolean>> = combine(
        AlertCategory.entries.map { category ->
            preferences.isCategoryEnabledFlow(category).map { category to it }
        }
    ) { pairs -> pairs.toMap() }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(STOP_TIMEOUT_MS),
            AlertCategory.entries.associateWith { true }
        )
    val forecastChipPreferences: StateFlow<AlertSettings> = preferences.alertSettings
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(STOP_TIMEOUT_MS), AlertSettings())

    fun onMasterChanged(enabled: Boolean) = viewModelScope.launch { preferences.setMasterEnabled(enabled) }
    fun onSoundChanged(enabled: Boolean) = viewModelScope.launch { preferences.setSoundEnabled(enabled) }
    fun onQuietHoursEnabledChanged(enabled: Boolean) = viewModelScope.launch { preferences.setQuietHoursEnabled(enabled) }
    /**
     * Unlike the other setters, this passes the ViewModel itself to setCategoryEnabled rather than
     * calling preferences directly.
     */
    fun onCategoryChanged(category: AlertCategory, enabled: Boolean) = viewModelScope.launch { setCategoryEnabled(this@AlertsSettingsViewModel, category, enabled) }
    /**
     * LocalTime.of throws DateTimeException for an hour outside 0–23 or a minute outside 0–59. The
     * throw happens inside the launched coroutine, not in the caller.
     */
    fun onQuietHoursFromChanged(hour: Int, minute: Int) = viewModelScope.launch {
        preferences.setQuietHoursFrom(LocalTime.of(hour, minute))
    }
    fun onQuietHoursToChanged(hour: Int, minute: Int) = viewModelScope.launch {
        preferences.setQuietHoursTo(LocalTime.of(hour, minute))
    }

    fun onForecastChipEnabledChanged(enabled: Boolean) = viewModelScope.launch {
        preferences.setForecastChipEnabled(enabled)
    }

    /**
     * Forecast-chip times go through AlertSettings.formatTime.
     */
    fun onForecastChipAppearTimeChanged(hour: Int, minute: Int) = viewModelScope.launch {
        preferences.setForecastChipAppearTime(AlertSettings.formatTime(hour, minute))
    }

    /**
     * Uses the same conversion as the appear time. The two setters are independent, so nothing
     * here orders the appear time relative to the hide time.
     */
    fun onForecastChipHideTimeChanged(hour: Int, minute: Int) = viewModelScope.launch {
        preferences.setForecastChipHideTime(AlertSettings.formatTime(hour, minute))
    }
}
