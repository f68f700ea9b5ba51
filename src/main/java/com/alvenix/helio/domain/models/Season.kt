package com.alvenix.helio.domain.models

/**
 * Seasons based on hemisphere and month.
 */
enum class Season(
    val resourceKey: String,
) {
    /**
     * Months other than December, January, February for Northern Hemisphere.
     * December, January, February for Southern Hemisphere.
     */
    SUMMER("summer"),

    /**
     * December, January, February for Northern Hemisphere.
     * Months other than December, January, February for Southern Hemisphere.
     */
    WINTER("winter"),
    ;

    companion object {
        /**
         * Determines the season based on the month (1-12) and the user's latitude.
         *
         * Rule:
         * - Non-negative Latitude (Northern Hemisphere):
         * - Winter: Dec, Jan, Feb
         * - Remaining months: Summer
         * - Negative Latitude (Southern Hemisphere):
         * - Summer: Dec, Jan, Feb
         * - Remaining months: Winter
         */
        fun fromMonth(
            month: Int,
            latitude: Double,
        ): Season {
            // Month is not range-checked: values outside 1..12 count as outside Dec–Feb, giving
            // SUMMER at latitude ≥ 0 and WINTER below.
            val inDecToFeb = listOf(12, 1, 2).contains(month)
            // Latitude 0.0 is treated as northern.
            val isWinter = if (latitude >= 0.0) inDecToFeb else !inDecToFeb
            return if (isWinter) WINTER else SUMMER
        }
    }
}
