package com.alvenix.helio.data.location.geocoding

import retrofit2.http.GET
import retrofit2.http.Query

/** Geocoding search API. */
interface GeocodingApi {

    /**
     * Suspends until the response arrives; each argument goes out as a v1/search query parameter.
     */
    @GET("v1/search")
    suspend fun search(
        @Query("name") query: String,
        @Query("count") count: Int,
        @Query("language") language: String,
        @Query("format") format: String
    ): GeocodingResponse

}
