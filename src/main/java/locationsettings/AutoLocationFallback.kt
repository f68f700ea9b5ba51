package locationsettings

import androidx.datastore.preferences.core.edit
import com.alvenix.helio.data.preferences.AppPreferencesImpl
import com.alvenix.helio.ui.settings.location.LocationSearchViewModel
import com.alvenix.helio.domain.models.LocationType
import app.datastore.SettingsPreferenceWriter
import timber.log.Timber

suspend fun AutoLocationFallback(viewModel: LocationSearchViewModel) {
    val currentLocationType = viewModel.locationType.value
    val manualLocation = viewModel.manualLocation.value

    // Only MANUAL with no stored manual location is switched back to AUTO. A MANUAL choice that
    // already has a location is left unchanged.
    if (currentLocationType == LocationType.MANUAL && manualLocation == null) {
        Timber.d("Location search cancelled without selection, switching to AUTO")
        (viewModel.appPreferences as AppPreferencesImpl).dataStore.edit(SettingsPreferenceWriter(LocationType.AUTO, null))
    }
}
