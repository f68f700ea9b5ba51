/*
 * Holds the 15-minute precipitation series parsed by Gson, with each list aligned by index with
 * time.
 */
package com.alvenix.helio.data.weather

import com.google.gson.annotations.SerializedName

data class OpenMeteoMinutely15Data(
    val time: List<String>?,
    @SerializedName("precipitation") val precipitation: List<Float>?,
    @SerializedName("rain") val rain: List<Float>?,
    @SerializedName("snowfall") val snowfall: List<Float>?
)
