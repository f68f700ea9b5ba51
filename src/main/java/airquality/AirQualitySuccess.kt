/*
 * Success case of AirQualityResult, wrapping the fetched AirQualityData.
 */
package airquality

import com.alvenix.helio.domain.models.AirQualityData

data class AirQualitySuccess(
    val data: AirQualityData,
) : AirQualityResult()
