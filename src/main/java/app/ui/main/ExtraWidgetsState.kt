package app.ui.main

import com.alvenix.helio.domain.models.AirQualityData
import com.alvenix.helio.domain.models.MoonData

/**
 * Supplementary widget data: moon, UV index and air quality.
 * All fields are nullable.
 */
data class ExtraWidgetsState(
    val moon: MoonData? = null,
    val uvIndex: Float? = null,
    val airQuality: AirQualityData? = null,
)
