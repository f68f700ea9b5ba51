package airquality

import l3.b_2

/**
 * Both properties default to null, so an instance can be built with no arguments.
 */
data class AirQualityCurrentData(
    @field:b_2("us_aqi")
    val usAqi: Float? = null,
) {
    /**
     * Always prints time=null whatever the state; only usAqi varies.
     */
    override fun toString(): String = "AirQualityCurrentData(time=null, usAqi=$usAqi)"
}
