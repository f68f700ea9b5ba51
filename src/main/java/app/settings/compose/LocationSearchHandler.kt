package app.settings.compose

import com.alvenix.helio.ui.settings.location.LocationSearchViewModel
import effects.ViewModelDisposeResult
import java.util.Locale

// type 0 builds the dispose result of a DisposableEffect, any other value runs a place search for the query
class LocationSearchHandler(private val viewModel: LocationSearchViewModel, private val type: Int) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        return when (type) {
            0 -> ViewModelDisposeResult(viewModel, 5)
            else -> {
                // p1 must be a String, or the cast throws. The search uses the default locale's
                // language code, for example "en".
                viewModel.searchPlaces(p1 as String, Locale.getDefault().language)
                Unit
            }
        }
    }
}
