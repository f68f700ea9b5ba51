/*
 * Calls the air quality API for one coordinate pair and turns the response into one of three
 * results. A usable US AQI gives success. Current data with no AQI gives unsupported. A missing
 * current block, or any thrown exception, gives error. Nothing is cached here, so every call
 * reaches the API.
 */
package com.alvenix.helio.data.airquality

import airquality.AirQualityApi
import airquality.AirQualityError
import airquality.AirQualityResult
import airquality.AirQualitySuccess
import airquality.AirQualityUnsupported
import com.alvenix.helio.domain.models.AirQualityData
import com.alvenix.helio.domain.models.Coordinates
import java.time.LocalDateTime
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class AirQualityDataSource @Inject constructor(
    private val api: AirQualityApi
) {

    suspend fun fetch(coordinates: Coordinates): AirQualityResult {
        return try {
            Timber.d("Fetching air quality for lat=${coordinates.latitude}, lon=${coordinates.longitude}")

            val dto = api.getAirQuality(coordinates.latitude, coordinates.longitude, "us_aqi", "auto")
            val current = dto.current

            when {
                current == null -> {
                    Timber.w("Air quality response has no current data")
                    AirQualityError
                }
                // A present current block with a null AQI is read as a region the API does not
                // cover, which callers see as distinct from a failure.
                current.usAqi == null -> {
                    Timber.i("Air quality us_aqi=null — region not supported")
                    AirQualityUnsupported
                }
                else -> {
                    // updatedAt is the device clock at the moment of parsing, not a timestamp
                    // taken from the response.
                    val data = AirQualityData(
                        usAqi = current.usAqi.toInt(),
                        updatedAt = LocalDateTime.now()
                    )
                    Timber.i("Air quality fetched: US AQI = ${data.usAqi} (${data.category})")
                    AirQualitySuccess(data)
                }
            }
        } catch (e: Exception) {
            // Any exception, whether from the network or from parsing, becomes AirQualityError, so
            // callers never receive a throw from fetch.
            Timber.e(e, "Error fetching air quality")
            AirQualityError
        }
    }
}
