package com.alvenix.helio.data.location

import l3.b_2

/**
 * Only status is required. A failed lookup may have no lat, lon or city.
 */
data class IpLocationResponse(
    @field:b_2("status") val status: String,
    @field:b_2("lat") val lat: Double?,
    @field:b_2("lon") val lon: Double?,
    @field:b_2("city") val city: String?,
    @field:b_2("timezone") val timezone: String?,
    @field:b_2("message") val message: String?,
)
