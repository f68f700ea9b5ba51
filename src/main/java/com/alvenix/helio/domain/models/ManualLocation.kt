/*
 * Pairs a city name with its Coordinates; neither value may be null.
 */
package com.alvenix.helio.domain.models

data class ManualLocation(
    val cityName: String,
    val coordinates: Coordinates
)
