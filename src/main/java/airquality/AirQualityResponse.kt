/*
 * Gson target whose "current" object carries the AQI reading, both nullable.
 */
package airquality

import com.google.gson.annotations.SerializedName

data class AirQualityResponse(
    @field:SerializedName("current")
    val current: AirQualityCurrentData? = null,
)
