/*
 * Switches the setting to automatic location when the type is MANUAL but no manual location is
 * stored, as when a search closes without a pick.
 */
package locationsettings

import com.alvenix.helio.ui.settings.location.LocationSearchViewModel
import com.alvenix.helio.domain.models.LocationType
import timber.log.Timber

suspend fun AutoLocationFallback(viewModel: LocationSearchViewModel) {
    val currentLocationType = viewModel.locationType.value
    val manualLocation = viewModel.manualLocation.value

    if (currentLocationType == LocationType.MANUAL && manualLocation == null) {
        Timber.d("Location search cancelled without selection, switching to AUTO")
        viewModel.appPreferences.setLocationType(LocationType.AUTO)
    }
}
