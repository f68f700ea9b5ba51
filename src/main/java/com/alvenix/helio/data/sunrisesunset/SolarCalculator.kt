package com.alvenix.helio.data.sunrisesunset

import java.time.LocalTime
import kotlin.math.cos

object SolarCalculator {

    /**
     * Obliquity of the ecliptic, including the 0.00256 cosine correction term.
     * Returns degrees.
     */
    fun getMeanObliquity(
        julianCenturies: Double, // Julian century
    ): Double {
        val seconds = 21.448 - julianCenturies *
                (46.8150 + julianCenturies *
                        (0.00059 - julianCenturies * 0.001813))
        return 23.0 + (26.0 + seconds / 60.0) / 60.0 +
                0.00256 * cos(Math.toRadians(125.04 - 1934.136 * julianCenturies))
    }

    fun toLocalTime(minuteOfDay: Double): LocalTime {
        // Wrap the minute count into a single day
        var minutes = minuteOfDay % 1440.0
        if (minutes < 0.0) {
            minutes += 1440.0
        }
        return LocalTime.of(
            (minutes / 60.0).toInt(),
            (minutes % 60).toInt(),
            ((minutes % 1) * 60.0).toInt()
        )
    }

}
