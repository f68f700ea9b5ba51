package com.alvenix.helio.domain.models

import java.time.LocalDateTime

/**
 * Moon data including phase, illumination, moonrise, and moonset times.
 *
 * @property phase The moon phase (new moon, first quarter, full moon, etc.)
 * @property illuminationPercent Percentage of illuminated lunar surface
 * @property moonrise Moonrise time, or null
 * @property moonset Moonset time, or null
 */
data class MoonData(
    val phase: MoonPhase,
    val illuminationPercent: Int,
    val moonrise: LocalDateTime? = null,
    val moonset: LocalDateTime? = null
)
