/*
 * Holds the state of a place search and of the stored location choice. It exposes read-only views
 * of internal mutable flows, and preference flows turned into eagerly started state. A short query
 * only clears the results. A longer query, a chosen place and a cancel are each handed to a helper
 * that receives this view model. That work runs in viewModelScope, so it stops when the view model
 * is cleared.
 */
package com.alvenix.helio.ui.settings.location

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvenix.helio.data.location.geocoding.GeocodingDataSource
import com.alvenix.helio.data.location.geocoding.GeocodingResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import com.alvenix.helio.domain.models.LocationType
import com.alvenix.helio.data.preferences.AppPreferences
import locationsettings.AutoLocationFallback
import locationsettings.SaveManualLocation
import locationsettings.SearchPlaces

@HiltViewModel
class LocationSearchViewModel @Inject constructor(
    internal val appPreferences: AppPreferences,
    internal val geocodingDataSource: GeocodingDataSource,
) : ViewModel() {

    internal val _searchResults = MutableStateFlow<List<GeocodingResult>>(emptyList())
    val searchResults = _searchResults.asStateFlow()

    internal val _isSearching = MutableStateFlow(false)
    val isSearching = _isSearching.asStateFlow()

    /**
     * Collection starts at once, and the value stays null until the preference flow first emits,
     * so null may mean not yet loaded as well as none stored.
     */
    val manualLocation = appPreferences.manualLocation
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Reads AUTO until the stored type arrives.
     */
    val locationType = appPreferences.locationType
        .stateIn(viewModelScope, SharingStarted.Eagerly, LocationType.AUTO)

    fun searchPlaces(query: String, language: String) {
        // A query shorter than two characters is not searched; the results are only cleared.
        if (query.length < 2) {
            _searchResults.value = emptyList()
            return
        }
        viewModelScope.launch { SearchPlaces(this@LocationSearchViewModel, query, language) }
    }

    fun onLocationSelected(result: GeocodingResult) {
        viewModelScope.launch {
            SaveManualLocation(result, this@LocationSearchViewModel)
            // Runs only after the SaveManualLocation call returns, in the same coroutine.
            appPreferences.setLocationType(LocationType.MANUAL)
        }
    }

    /**
     * Leaving without a pick sets AUTO only when MANUAL is chosen and no manual location is stored.
     */
    fun onCancelled() {
        viewModelScope.launch { AutoLocationFallback(this@LocationSearchViewModel) }
    }

    fun clearSearchResults() { _searchResults.value = emptyList() }
}
