package com.alvenix.helio.ui.settings.location

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvenix.helio.data.location.geocoding.GeocodingDataSource
import com.alvenix.helio.data.location.geocoding.GeocodingResult
import com.alvenix.helio.data.preferences.AppPreferencesImpl
import com.alvenix.helio.domain.models.ManualLocation
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import com.alvenix.helio.domain.models.LocationType
import preferences.AppPreferences

/**
 * Hilt view model for the manual location search screen; all preference writes run in
 * viewModelScope and stop if the view model is cleared.
 */
@HiltViewModel
class LocationSearchViewModel @Inject constructor(
    private val appPreferences: AppPreferences,
    private val geocodingDataSource: GeocodingDataSource,
) : ViewModel() {

    private val _searchResults = MutableStateFlow<List<GeocodingResult>>(emptyList())
    val searchResults = _searchResults.asStateFlow()

    private val _isSearching = MutableStateFlow(false)
    val isSearching = _isSearching.asStateFlow()

    /**
     * Eagerly starts collecting when the view model is created; the value stays null until the
     * first stored location arrives.
     */
    val manualLocation = (appPreferences as AppPreferencesImpl).manualLocationFlow
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Reads AUTO until the stored type is emitted.
     */
    val locationType = (appPreferences as AppPreferencesImpl).locationTypeFlow
        .stateIn(viewModelScope, SharingStarted.Eagerly, LocationType.AUTO)

    fun searchPlaces(query: String, language: String) {
        // Слишком короткий запрос не ищем — только очищаем результаты.
        if (query.length < 2) {
            // A query of zero or one character also drops the earlier results so they don't
            // linger.
            _searchResults.value = emptyList()
            return
        }
        viewModelScope.launch {
            // The flag is true from the start of the request until its results are assigned.
            _isSearching.value = true
            // Each search replaces the whole list rather than appending to it.
            _searchResults.value = geocodingDataSource.getCoordinatesFromAddress(query, language)
            _isSearching.value = false
        }
    }

    fun onLocationSelected(result: GeocodingResult) {
        viewModelScope.launch {
            // The location is saved before the type switches to MANUAL, so anyone reacting to
            // MANUAL finds a location already stored.
            appPreferences.saveManualLocation(
                ManualLocation(result.latitude, result.longitude, result.displayName, result.timezone)
            )
            appPreferences.setLocationType(LocationType.MANUAL)
        }
    }

    /**
     * Cancelling always sets AUTO, even if MANUAL had been chosen earlier.
     */
    fun onCancelled() {
        viewModelScope.launch {
            appPreferences.setLocationType(LocationType.AUTO)
        }
    }

    fun clearSearchResults() { _searchResults.value = emptyList() }
}
