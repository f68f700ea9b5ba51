/*
 * Gson model of one geocoding match, holding coordinates, administrative levels, timezone and
 * country code, with formatLocation building its display label from name, first level and country.
 */
package com.alvenix.helio.data.location.geocoding

import com.google.gson.annotations.SerializedName

data class GeocodingResult(
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("name")
    val name: String,
    @SerializedName("latitude")
    val latitude: Double = 0.0,
    @SerializedName("longitude")
    val longitude: Double = 0.0,
    @SerializedName("country")
    val country: String? = null,
    @SerializedName("admin1")
    val admin1: String? = null,
    @SerializedName("admin2")
    val admin2: String? = null,
    @SerializedName("admin3")
    val admin3: String? = null,
    @SerializedName("admin4")
    val admin4: String? = null,
    @SerializedName("timezone")
    val timezone: String? = null,
    @SerializedName("country_code")
    val countryCode: String? = null
) {

    fun formatLocation(): String {
        return buildString {
            append(name)
            // The first level is skipped when absent or equal to the name, so name "Berlin",
            // admin1 "Berlin" and country "Germany" give "Berlin, Germany" rather than "Berlin,
            // Berlin, Germany".
            if (admin1 != null && admin1 != name) append(", $admin1")
            if (country != null) append(", $country")
        }
    }
}
