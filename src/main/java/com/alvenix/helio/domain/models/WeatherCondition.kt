package com.alvenix.helio.domain.models

/**
 * Stato meteo grossolano; [resourceKey] compone chiavi e nomi risorsa degli sfondi.
 */
enum class WeatherCondition(val resourceKey: String) {
    /**
     * These keys become part of preference keys and resource names, so renaming one breaks
     * existing lookups.
     */
    CLEAR("clear"),
    CLOUDY("cloudy"),
    FOG("fog"),
    RAIN("rain"),
    SNOW("snow"),
    /** Solo estate: in inverno [WallpaperSlot.resolveCompatible] lo porta su SNOW. */
    THUNDERSTORM("thunderstorm"),
    ;

    companion object {
        /** Mappa un codice meteo numerico sullo stato; i codici sconosciuti diventano CLOUDY. */
        fun fromCode(code: Int): WeatherCondition = when (code) {
            // Code 1 counts as CLEAR, while 2 and 3 are both CLOUDY. Codes not listed, including
            // negative ones, also fall back to CLOUDY.
            0, 1 -> CLEAR
            2 -> CLOUDY
            3 -> CLOUDY
            45, 48 -> FOG
            51, 53, 55, 56, 57 -> RAIN
            61, 63, 65, 66, 67 -> RAIN
            71, 73, 75, 77 -> SNOW
            80, 81, 82 -> RAIN
            85, 86 -> SNOW
            95, 96, 99 -> THUNDERSTORM
            else -> CLOUDY
        }
    }
}
