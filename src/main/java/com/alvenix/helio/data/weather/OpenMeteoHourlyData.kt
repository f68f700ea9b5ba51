/*
 * Holds the hourly block of an Open-Meteo response as parsed by Gson, where each variable arrives
 * as its own list.
 */
package com.alvenix.helio.data.weather

import com.google.gson.annotations.SerializedName

/**
 * Entries line up by index with time, so one hour's values are read at the same position in each
 * list; nothing here checks that list lengths match, and a list whose key is absent stays null.
 */
data class OpenMeteoHourlyData(
    val time: List<String>?,
    @SerializedName("temperature_2m") val temperature: List<Float>?,
    @SerializedName("apparent_temperature") val apparentTemperature: List<Float>?,
    @SerializedName("weather_code") val weatherCode: List<Int>?,
    @SerializedName("wind_speed_10m") val windSpeed: List<Float>?,
    @SerializedName("wind_gusts_10m") val windGusts: List<Float>?,
    @SerializedName("wind_direction_10m") val windDirection: List<Int>?,
    @SerializedName("precipitation") val precipitation: List<Float>?,
    @SerializedName("rain") val rain: List<Float>?,
    @SerializedName("snowfall") val snowfall: List<Float>?,
    @SerializedName("showers") val showers: List<Float>?,
    @SerializedName("precipitation_probability") val precipitationProbability: List<Int>?,
    @SerializedName("relative_humidity_2m") val relativeHumidity: List<Int>?,
    @SerializedName("surface_pressure") val surfacePressure: List<Float>?,
    @SerializedName("uv_index") val uvIndex: List<Float>?,
    @SerializedName("visibility") val visibility: List<Float>?,
    @SerializedName("is_day") val isDay: List<Int>?
)
