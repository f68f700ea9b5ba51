package com.alvenix.helio.data.weather

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Open-Meteo forecast API.
 */
interface OpenMeteoApi {

    /**
     * Retrofit drops a String query parameter whose argument is null; latitude, longitude and days
     * are always sent.
     */
    @GET("v1/forecast")
    suspend fun fetchForecast(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
        @Query("current") current: String?,
        @Query("hourly") hourly: String?,
        @Query("minutely_15") minutely15: String?,
        @Query("forecast_days") forecastDays: Int,
        @Query("wind_speed_unit") windSpeedUnit: String?,
        @Query("timezone") timezone: String?
    ): OpenMeteoResponse

}
