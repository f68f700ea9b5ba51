/*
 * Holds the US AQI value Gson reads from "us_aqi"; toString always prints time=null.
 */
package airquality

import com.google.gson.annotations.SerializedName

data class AirQualityCurrentData(
    @field:SerializedName("us_aqi")
    val usAqi: Float? = null,
) {
    override fun toString(): String = "AirQualityCurrentData(time=null, usAqi=$usAqi)"
}
