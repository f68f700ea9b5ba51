/*
 * Holds the current-conditions block of an Open-Meteo response as parsed by Gson, with annotations
 * mapping JSON keys to shorter property names.
 */
package com.alvenix.helio.data.weather

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a key missing from the JSON stays null; time has no annotation and
 * matches its key directly.
 */
data class OpenMeteoCurrentData(
    val time: String?,
    @SerializedName("temperature_2m") val temperature: Float?,
    @SerializedName("apparent_temperature") val apparentTemperature: Float?,
    @SerializedName("relative_humidity_2m") val humidity: Int?,
    @SerializedName("surface_pressure") val pressure: Float?,
    @SerializedName("pressure_msl") val pressureMsl: Float?,
    @SerializedName("weather_code") val weatherCode: Int?,
    @SerializedName("wind_speed_10m") val windSpeed: Float?,
    @SerializedName("wind_gusts_10m") val windGusts: Float?,
    @SerializedName("wind_direction_10m") val windDirection: Int?,
    @SerializedName("precipitation") val precipitation: Float?,
    @SerializedName("is_day") val isDay: Int?
)
