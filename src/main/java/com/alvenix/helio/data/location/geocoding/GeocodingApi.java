/*
 * Declares one Retrofit GET to v1/search that sends the query text, result count, language and
 * format as URL parameters and yields a GeocodingResponse through the coroutine continuation.
 */
package com.alvenix.helio.data.location.geocoding;

import retrofit2.http.GET;
import retrofit2.http.Query;

import kotlin.coroutines.Continuation;

/** Geocoding search API. */
public interface GeocodingApi {

    @GET("v1/search")
    Object search(
        @Query("name") String query,
        @Query("count") int count,
        @Query("language") String language,
        @Query("format") String format,
        Continuation<? super GeocodingResponse> continuation
    );

}
