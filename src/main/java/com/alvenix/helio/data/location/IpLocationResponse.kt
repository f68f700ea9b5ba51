/*
 * Gson model of the IP lookup reply. Every field but status is nullable, so a reply holding only a
 * status and message still parses.
 */
package com.alvenix.helio.data.location

import com.google.gson.annotations.SerializedName

data class IpLocationResponse(
    @field:SerializedName("status") val status: String,
    @field:SerializedName("lat") val lat: Double?,
    @field:SerializedName("lon") val lon: Double?,
    @field:SerializedName("city") val city: String?,
    @field:SerializedName("timezone") val timezone: String?,
    @field:SerializedName("message") val message: String?,
)
