/*
 * Pairs the looked-up coordinates with a city name that may be null.
 */
package com.alvenix.helio.data.location

import com.alvenix.helio.domain.models.Coordinates

data class IpLocationResult(
    val coordinates: Coordinates,
    val cityName: String?,
)
