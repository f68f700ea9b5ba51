/*
 * Gson shape of a geocoding reply; results stays null when absent.
 */
package com.alvenix.helio.data.location.geocoding

import com.google.gson.annotations.SerializedName

data class GeocodingResponse(
    @SerializedName("results")
    val results: List<GeocodingResult>? = null
)
