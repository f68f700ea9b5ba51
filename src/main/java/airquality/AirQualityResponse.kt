package airquality

import l3.b_2

/**
 * current defaults to null, so callers must handle a response without current data.
 */
data class AirQualityResponse(
    @field:b_2("current")
    val current: AirQualityCurrentData? = null,
)
