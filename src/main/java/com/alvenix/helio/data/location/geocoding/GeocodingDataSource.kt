/*
 * Searches places by name through the geocoding API on the IO dispatcher, asking for at most ten
 * JSON results in the given language. A blank query returns an empty list without a network call,
 * and any exception is logged and also gives an empty list, so callers cannot tell a failure from
 * no match.
 */
package com.alvenix.helio.data.location.geocoding

import com.alvenix.helio.di.DispatcherProvider
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.withContext
import timber.log.Timber

@Singleton
class GeocodingDataSource @Inject constructor(
    private val geocodingApi: GeocodingApi,
    private val dispatchers: DispatcherProvider
) {
    suspend fun searchPlaces(query: String, language: String): List<GeocodingResult> =
        withContext(dispatchers.io) {
            if (query.isBlank()) return@withContext emptyList()
            try {
                val response = geocodingApi.search(
                    query = query,
                    count = 10,
                    language = language,
                    format = "json"
                )
                // A reply that carries no results field becomes an empty list rather than null.
                response.results.orEmpty().also {
                    Timber.d("Geocoding search for '$query' returned ${it.size} results")
                }
            } catch (e: Exception) {
                Timber.e(e, "Error searching places for query: $query")
                emptyList()
            }
        }
}
