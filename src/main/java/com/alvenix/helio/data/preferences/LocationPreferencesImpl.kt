package com.alvenix.helio.data.preferences

import android.content.Context
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.datastore.LocationPreferencesSource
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
) : LocationPreferencesSource {

    private object LocationPreferencesKeys {
        val LATITUDE = doublePreferencesKey("latitude")
        val LONGITUDE = doublePreferencesKey("longitude")
        val LOCATION_TIMESTAMP = longPreferencesKey("location_timestamp")
        val CITY_NAME = stringPreferencesKey("city_name")
    }

    /**
     * A value is emitted only when latitude, longitude and timestamp are all present. If any is
     * missing the flow gives null, never partial or zeroed coordinates.
     */
    override val coordinatesFlow: Flow<Coordinates?> = context.locationDataStore.data
        .map { preferences ->
            val latitude = preferences[LocationPreferencesKeys.LATITUDE]
            val longitude = preferences[LocationPreferencesKeys.LONGITUDE]
            val timestamp = preferences[LocationPreferencesKeys.LOCATION_TIMESTAMP]

            if (latitude != null && longitude != null && timestamp != null) {
                Coordinates(latitude, longitude, timestamp)
            } else {
                null
            }
        }

    /**
     * All four keys are written in one edit, so readers never see new coordinates paired with an
     * old timestamp or city.
     */
    override suspend fun saveLocation(coordinates: Coordinates, cityName: String) {
        context.locationDataStore.edit { preferences ->
            preferences[LocationPreferencesKeys.LATITUDE] = coordinates.latitude
            preferences[LocationPreferencesKeys.LONGITUDE] = coordinates.longitude
            preferences[LocationPreferencesKeys.LOCATION_TIMESTAMP] = coordinates.timestamp
            preferences[LocationPreferencesKeys.CITY_NAME] = cityName
        }

        Timber.d("Saved coordinates: lat=${coordinates.latitude}, lon=${coordinates.longitude}, timestamp=${coordinates.timestamp}, city=$cityName")
    }

    /**
     * This is null until the first saveLocation.
     */
    override val cityNameFlow: Flow<String?> = context.locationDataStore.data
        .map { preferences ->
            preferences[LocationPreferencesKeys.CITY_NAME]
        }
}
