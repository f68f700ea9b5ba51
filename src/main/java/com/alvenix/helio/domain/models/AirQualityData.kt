/*
 * Holds one air-quality reading: a US AQI value, when it was updated, and its category.
 */
package com.alvenix.helio.domain.models

import java.time.LocalDateTime

/**
 * AQI (Air Quality Index)
 * usAqi — основной индекс в США
 * category — категория качества воздуха по usAqi
 */
data class AirQualityData(
    val usAqi: Int,
    val updatedAt: LocalDateTime
) {
    /**
     * Because it is computed in the class body, category is worked out again on each read and
     * plays no part in equals, hashCode or copy.
     */
    val category: AirQualityCategory
        get() = AirQualityCategory.fromUsAqi(usAqi)
}
