package com.alvenix.helio.data.preferences

import android.content.Context
import app.datastore.CoordinatesEdit
import app.datastore.FlowMapper
import app.datastore.LocationPreferenceKeys
import app.datastore.edit
import app.datastore.locationDataStore
import com.alvenix.helio.domain.models.Coordinates
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import timber.log.Timber

/**
 * Location lives in the separate locationDataStore, not in the injected app preferences store.
 */
@Singleton
class LocationPreferencesImpl @Inject constructor(
    @ApplicationContext private val context: Context
) : LocationPreferences {

    /**
     * A value is emitted only when latitude, longitude and timestamp are all present. If any is
     * missing the flow gives null, never partial or zeroed coordinates.
     */
    @Suppress("UNCHECKED_CAST")
    override val coordinatesFlow: Flow<Coordinates?> =
        FlowMapper(context.locationDataStore.data, 0) as Flow<Coordinates?>

    /**
     * The coordinates and their timestamp are written in one edit, so readers never see new
     * coordinates paired with an old timestamp. A null city keeps the one stored before.
     */
    override suspend fun saveLocation(coordinates: Coordinates, cityName: String?) {
        context.locationDataStore.edit(CoordinatesEdit(coordinates, cityName, null))

        Timber.d("Saved coordinates: lat=${coordinates.latitude}, lon=${coordinates.longitude}, timestamp=${coordinates.timestamp}, city=$cityName")
    }

    /**
     * This is null until the first saveLocation.
     */
    override val cityNameFlow: Flow<String?> = context.locationDataStore.data
        .map { preferences ->
            preferences[LocationPreferenceKeys.cityNameKey]
        }
}
