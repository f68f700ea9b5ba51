package airquality

import com.alvenix.helio.domain.models.AirQualityData

/**
 * The AirQualityResult case that always carries non-null data.
 */
data class Success(
    val data: AirQualityData,
) : AirQualityResult()
