package com.alvenix.helio.domain.models

import java.time.Duration
import java.time.LocalTime

/**
 * Sunrise, sunset, and day length for a specific location and date.
 */
data class SunTimes(
    val sunrise: LocalTime,
    val sunset: LocalTime,
    val dayLength: Duration,
)
