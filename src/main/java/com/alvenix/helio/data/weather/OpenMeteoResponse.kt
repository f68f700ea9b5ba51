/*
 * Top-level Gson target for an Open-Meteo reply, grouping timezone with the current, hourly and
 * 15-minute blocks, each null when absent.
 */
package com.alvenix.helio.data.weather

import com.google.gson.annotations.SerializedName

data class OpenMeteoResponse(
    @SerializedName("timezone") val timezone: String?,
    @SerializedName("current") val current: OpenMeteoCurrentData?,
    @SerializedName("hourly") val hourly: OpenMeteoHourlyData?,
    @SerializedName("minutely_15") val minutely15: OpenMeteoMinutely15Data?
)
