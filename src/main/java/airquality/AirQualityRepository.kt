/*
 * Exposes two read-only state flows and one suspending refresh that takes the coordinates to look
 * up. Both flows are nullable, so a collector can tell a value that is not known yet from a real
 * one.
 */
package airquality

import com.alvenix.helio.domain.models.AirQualityData
import com.alvenix.helio.domain.models.Coordinates
import kotlinx.coroutines.flow.StateFlow

/** The US AQI of the current place, held in memory (AirQualityRepositoryImpl). */
interface AirQualityRepository {
    val airQuality: StateFlow<AirQualityData?>

    /** Null until a fetch has said whether the region has a US AQI. */
    val isSupported: StateFlow<Boolean?>

    suspend fun refresh(coordinates: Coordinates)
}
