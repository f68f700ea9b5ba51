/*
 * Stores the last automatic location fix and its city name, read back as two flows that give null
 * when nothing is stored.
 */
package com.alvenix.helio.data.preferences

import com.alvenix.helio.domain.models.Coordinates
import kotlinx.coroutines.flow.Flow

/** The last automatic location fix, kept in the "location_preferences" store. */
interface LocationPreferences {
    val coordinatesFlow: Flow<Coordinates?>
    /**
     * Can lag behind the coordinates, since saveLocation keeps the old city when given null.
     */
    val cityNameFlow: Flow<String?>

    /** A null [cityName] keeps the city stored before. */
    suspend fun saveLocation(coordinates: Coordinates, cityName: String?)
}
