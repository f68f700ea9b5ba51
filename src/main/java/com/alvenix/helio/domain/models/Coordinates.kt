/*
 * Holds a validated latitude/longitude pair with a capture time in milliseconds, plus two preset
 * locations.
 */
package com.alvenix.helio.domain.models

data class Coordinates(
    val latitude: Double,
    val longitude: Double,
    val timestamp: Long = System.currentTimeMillis()
) {
    /**
     * Both ranges include their end points. NaN fails the range check, so it is rejected with an
     * IllegalArgumentException.
     */
    init {
        require(latitude in -90.0..90.0) {
            "Latitude must be between -90 and 90 degrees"
        }
        require(longitude in -180.0..180.0) {
            "Longitude must be between -180 and 180 degrees"
        }
    }

    companion object {
        /**
         * The timestamp is fixed at 0 so these presets stay constant. Since data-class equality
         * includes the timestamp, a freshly built Coordinates with the same latitude and longitude
         * is not equal to them.
         */
        val DEFAULT = Coordinates(51.5074 ,- 0.1278, 0L) // Лондон, как координаты по умолчанию
        val MOSCOW = Coordinates(55.7558, 37.6173, 0L)
    }
}
