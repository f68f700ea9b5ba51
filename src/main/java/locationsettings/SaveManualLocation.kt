/*
 * Turns a geocoding result into a manual location stamped with the current time and stores it in
 * app preferences.
 */
package locationsettings

import com.alvenix.helio.data.location.geocoding.GeocodingResult
import com.alvenix.helio.domain.models.Coordinates
import com.alvenix.helio.domain.models.ManualLocation
import com.alvenix.helio.ui.settings.location.LocationSearchViewModel
import timber.log.Timber

suspend fun SaveManualLocation(result: GeocodingResult, viewModel: LocationSearchViewModel) {
    try {
        val manualLocation = ManualLocation(
            cityName = result.formatLocation(),
            coordinates = Coordinates(
                latitude = result.latitude,
                longitude = result.longitude,
                timestamp = System.currentTimeMillis()
            )
        )

        viewModel.appPreferences.saveManualLocation(manualLocation)
        Timber.d("Manual location saved: ${manualLocation.cityName}")

    } catch (e: Exception) {
        // A failure in formatting or in saving is only logged, so the caller is not told whether
        // the location was stored.
        Timber.e(e, "Error saving manual location")
    }
}
