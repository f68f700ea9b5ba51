/*
 * Sorts a US AQI number into one of six ordered severity bands, from GOOD to HAZARDOUS, through
 * the fromUsAqi lookup.
 */
package com.alvenix.helio.domain.models

enum class AirQualityCategory {
    GOOD,
    MODERATE,
    UNHEALTHY_SENSITIVE,
    UNHEALTHY,
    VERY_UNHEALTHY,
    HAZARDOUS;

    companion object {
        /**
         * Each bound is inclusive: 50 gives GOOD, 51 gives MODERATE and 301 gives HAZARDOUS.
         * Negative values fall into GOOD.
         */
        fun fromUsAqi(usAqi: Int): AirQualityCategory = when {
            usAqi <= 50 -> GOOD
            usAqi <= 100 -> MODERATE
            usAqi <= 150 -> UNHEALTHY_SENSITIVE
            usAqi <= 200 -> UNHEALTHY
            usAqi <= 300 -> VERY_UNHEALTHY
            else -> HAZARDOUS
        }
    }
}
