/*
 * Declares one Retrofit GET to v1/forecast. Latitude, longitude, the current, hourly and 15-minute
 * field lists, the day count, the wind speed unit and the timezone all go out as query parameters,
 * and the reply arrives as an OpenMeteoResponse through the continuation.
 */
package com.alvenix.helio.data.weather;

import retrofit2.http.GET;
import retrofit2.http.Query;

import kotlin.coroutines.Continuation;

/**
 * Open-Meteo forecast API.
 */
public interface OpenMeteoApi {

    @GET("v1/forecast")
    Object fetchForecast(
        @Query("latitude") double latitude,
        @Query("longitude") double longitude,
        @Query("current") String current,
        @Query("hourly") String hourly,
        @Query("minutely_15") String minutely15,
        @Query("forecast_days") int days,
        @Query("wind_speed_unit") String windSpeedUnit,
        @Query("timezone") String timezone,
        Continuation<? super OpenMeteoResponse> continuation
    );

}
