/*
 * Runs a place search for a query within a region and publishes the results and a busy flag to the
 * search view model.
 */
package locationsettings

import com.alvenix.helio.ui.settings.location.LocationSearchViewModel
import timber.log.Timber

suspend fun SearchPlaces(viewModel: LocationSearchViewModel, query: String, region: String) {
    try {
        viewModel._isSearching.value = true

        val results = viewModel.geocodingDataSource.searchPlaces(query, region)
        viewModel._searchResults.value = results

        Timber.d("Search for '$query' returned ${results.size} results")
    } catch (e: Exception) {
        Timber.e(e, "Error searching places")
        // Clearing keeps an earlier query's results from showing after a failed search.
        viewModel._searchResults.value = emptyList()
    } finally {
        viewModel._isSearching.value = false
    }
}
