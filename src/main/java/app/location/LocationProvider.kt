package app.location

import com.alvenix.helio.domain.models.Coordinates
import kotlinx.coroutines.flow.StateFlow

/** The device's own location: GPS, else a fix under an hour old, else the IP location. */
interface LocationProvider {
    /** Null until a refresh succeeds. */
    val location: StateFlow<Coordinates?>

    suspend fun refreshLocation()

    /** Refreshes once the location permission has been granted, so GPS may be used. */
    suspend fun refresh()
}
