package com.alvenix.helio.domain.models

import kotlin.math.abs

/**
 * Represents the 8 lunar phases, derived from a phase angle in degrees.
 */
enum class MoonPhase {
    NEW_MOON,

    WAXING_CRESCENT,

    FIRST_QUARTER,

    WAXING_GIBBOUS,

    FULL_MOON,

    WANING_GIBBOUS,

    LAST_QUARTER,

    WANING_CRESCENT;

    companion object {
        /**
         * Determines the lunar phase from the phase angle.
         *
         * The angle is normalized to [-180, 180): 0° is Full Moon, ±180° is New Moon,
         * negative angles are waxing and positive angles are waning. Each phase spans 45°.
         *
         * @param elongation Phase angle in degrees. Can exceed 360 or be negative;
         * normalized internally.
         * @return The corresponding MoonPhase
         */
        fun fromPhaseDeg(elongation: Float): MoonPhase {
            // Normalize to signed range [-180..180) so waxing reads -, waning reads +.
            val normalized = ((elongation + 180f) % 360f + 360f) % 360f - 180f
            // Example: 370° normalizes to 10° (FULL_MOON) and -200° to 160° (NEW_MOON); 180°
            // becomes -180°.
            val absVal = abs(normalized)

            // Bounds are exclusive, so exactly 22.5° is gibbous. The sign only separates waxing
            // from waning; 157.5° or more either way is NEW_MOON.
            return when {
                absVal < 22.5f -> FULL_MOON
                absVal < 67.5f -> if (normalized < 0f) WAXING_GIBBOUS else WANING_GIBBOUS
                absVal < 112.5f -> if (normalized < 0f) FIRST_QUARTER else LAST_QUARTER
                absVal < 157.5f -> if (normalized < 0f) WAXING_CRESCENT else WANING_CRESCENT
                else -> NEW_MOON
            }
        }
    }
}
