/*
 * Declares one suspending Retrofit GET on v1/air-quality; each argument becomes a query parameter,
 * and the response body is converted to AirQualityResponse.
 */
package airquality

import retrofit2.http.GET
import retrofit2.http.Query

/** Open-Meteo air-quality API. */
interface AirQualityApi {

    @GET("v1/air-quality")
    suspend fun getAirQuality(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
        @Query("current") current: String,
        @Query("timezone") timezone: String
    ): AirQualityResponse

}
