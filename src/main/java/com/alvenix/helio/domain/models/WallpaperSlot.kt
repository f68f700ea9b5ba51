package com.alvenix.helio.domain.models

/**
 * Combinazione meteo / stagione / giorno-notte che identifica un set di sfondi.
 */
data class WallpaperSlot(
    val weatherState: WeatherCondition,
    val season: Season,
    val isDay: Boolean,
) {
    /**
     * Chiave di preferenza della slot: `wallpapers_<weather>_<season>_<day|night>`.
     */
    val prefsKey: String
        get() = "wallpapers_${weatherState.resourceKey}_${season.resourceKey}_${if (isDay) "day" else "night"}"

    /**
     * Prefisso delle risorse: `bg_<weather>_<season>_<day|night>_`.
     */
    val resourcePrefix: String
        get() = "bg_${weatherState.resourceKey}_${season.resourceKey}_${if (isDay) "day" else "night"}_"

    /**
     * Riporta le combinazioni che non compaiono in [all] su una vicina:
     * neve estiva → pioggia, temporale invernale → neve.
     */
    fun resolveCompatible(): WallpaperSlot {
        // Only these two combinations are absent from `all`, so for SUMMER and WINTER slots the
        // result is always one that `all` contains.
        return when {
            // The copied slot keeps its season and day/night flag; only the weather state changes.
            weatherState == WeatherCondition.SNOW && season == Season.SUMMER -> copy(weatherState = WeatherCondition.RAIN)
            weatherState == WeatherCondition.THUNDERSTORM && season == Season.WINTER -> copy(weatherState = WeatherCondition.SNOW)
            else -> this
        }
    }

    companion object {
        /**
         * Tutte le slot, giorno e notte per ogni stato.
         *
         * Estate non include SNOW, inverno non include THUNDERSTORM.
         */
        val all: List<WallpaperSlot> = buildList {
            // Entries follow enum declaration order, with SNOW filtered out: five states times day
            // and night gives ten summer slots, and twenty slots in total.
            WeatherCondition.entries
                .filter { it == WeatherCondition.CLEAR || it == WeatherCondition.CLOUDY || it == WeatherCondition.FOG || it == WeatherCondition.RAIN || it == WeatherCondition.THUNDERSTORM }
                .forEach { ws ->
                    add(WallpaperSlot(ws, Season.SUMMER, isDay = true))
                    // Each state adds its day slot before its night slot.
                    add(WallpaperSlot(ws, Season.SUMMER, isDay = false))
                }
            WeatherCondition.entries
                .filter { it == WeatherCondition.CLEAR || it == WeatherCondition.CLOUDY || it == WeatherCondition.FOG || it == WeatherCondition.RAIN || it == WeatherCondition.SNOW }
                .forEach { ws ->
                    add(WallpaperSlot(ws, Season.WINTER, isDay = true))
                    // Winter filters out THUNDERSTORM instead, so it again gives ten slots.
                    add(WallpaperSlot(ws, Season.WINTER, isDay = false))
                }
        }
    }
}
