/*
 * Turns a numeric weather code with a day or night flag, or a moon phase, into a drawable resource
 * id. Resource names are built as strings and resolved by reflection on the generated R.drawable
 * class, so a name that matches no field is handled by fallbacks at run time. Weather icons go
 * through getWeatherIcon to getWeatherResource, and moon icons go through getMoonPhaseIcon to
 * getIconByName. The two paths put the style name in different places in the resource name.
 */
package app.data.weather

import androidx.annotation.DrawableRes
import com.alvenix.helio.R
import com.alvenix.helio.domain.models.MoonPhase

object WeatherIcons {
    val DEFAULT = 0

    @DrawableRes
    fun getWeatherIcon(
        weatherCode: Int,
        isDay: Boolean,
        style: DisplayOptions = DisplayOptions.FILL
    ): Int {
        // One of two maps is chosen by isDay and then indexed by weatherCode. A code missing from
        // the chosen map, such as 4 or a negative value, falls back to the overcast icon for that
        // time of day. Several codes share one name: by day, 61 and 80 both give
        // "partly-cloudy-day-rain". Some names, such as "overcast-drizzle", are the same by day
        // and by night.
        val iconName = if (isDay) {
            mapOf(
                0 to "clear-day",
                1 to "partly-cloudy-day",
                2 to "partly-cloudy-day",
                3 to "overcast-day",
                45 to "fog-day",
                48 to "fog-day",
                51 to "partly-cloudy-day-drizzle",
                53 to "overcast-day-drizzle",
                55 to "overcast-drizzle",
                56 to "partly-cloudy-day-sleet",
                66 to "partly-cloudy-day-sleet",
                57 to "overcast-day-sleet",
                67 to "overcast-day-sleet",
                61 to "partly-cloudy-day-rain",
                80 to "partly-cloudy-day-rain",
                63 to "overcast-day-rain",
                81 to "overcast-day-rain",
                65 to "overcast-rain",
                82 to "overcast-rain",
                71 to "partly-cloudy-day-snow",
                77 to "partly-cloudy-day-snow",
                85 to "partly-cloudy-day-snow",
                73 to "overcast-day-snow",
                75 to "overcast-snow",
                86 to "overcast-snow",
                95 to "thunderstorms-day",
                96 to "thunderstorms-day-rain",
                99 to "thunderstorms-overcast"
            )
        } else {
            mapOf(
                0 to "clear-night",
                1 to "partly-cloudy-night",
                2 to "partly-cloudy-night",
                3 to "overcast-night",
                45 to "fog-night",
                48 to "fog-night",
                51 to "partly-cloudy-night-drizzle",
                53 to "overcast-night-drizzle",
                55 to "overcast-drizzle",
                56 to "partly-cloudy-night-sleet",
                66 to "partly-cloudy-night-sleet",
                57 to "overcast-night-sleet",
                67 to "overcast-night-sleet",
                61 to "partly-cloudy-night-rain",
                80 to "partly-cloudy-night-rain",
                63 to "overcast-night-rain",
                81 to "overcast-night-rain",
                65 to "overcast-rain",
                82 to "overcast-rain",
                71 to "partly-cloudy-night-snow",
                77 to "partly-cloudy-night-snow",
                85 to "partly-cloudy-night-snow",
                73 to "overcast-night-snow",
                75 to "overcast-snow",
                86 to "overcast-snow",
                95 to "thunderstorms-night",
                96 to "thunderstorms-night-rain",
                99 to "thunderstorms-overcast"
            )
        }[weatherCode] ?: if (isDay) "overcast-day" else "overcast-night"
        return getWeatherResource(iconName, style)
    }

    @DrawableRes
    fun getWeatherResource(name: String, style: DisplayOptions): Int {
        // The style goes before the name, and hyphens become underscores because resource names
        // cannot contain hyphens. For example, "fog-night" with a styleName of "fill" gives
        // "weather_fill_fog_night".
        val resourceName = "weather_${style.styleName}_${name.replace('-', '_')}"
        // getField finds the static int field generated for the drawable, and getInt(null) reads
        // it without an instance. Any failure, including a missing field, returns the filled
        // overcast-day icon, even for night codes.
        return try {
            R.drawable::class.java
                .getField(resourceName)
                .getInt(null)
        } catch (e: Exception) {
            R.drawable.weather_fill_overcast_day
        }
    }

    @DrawableRes
    fun getMoonPhaseIcon(phase: MoonPhase, style: DisplayOptions = DisplayOptions.FILL): Int =
        getIconByName(
            when (phase) {
                // Each phase maps to a base name, and getIconByName then adds the style suffix.
                MoonPhase.NEW_MOON -> "moon_new"
                MoonPhase.WAXING_CRESCENT -> "moon_waxing_crescent"
                MoonPhase.FIRST_QUARTER -> "moon_first_quarter"
                MoonPhase.WAXING_GIBBOUS -> "moon_waxing_gibbous"
                MoonPhase.FULL_MOON -> "moon_full"
                MoonPhase.WANING_GIBBOUS -> "moon_waning_gibbous"
                MoonPhase.LAST_QUARTER -> "moon_last_quarter"
                MoonPhase.WANING_CRESCENT -> "moon_waning_crescent"
            },
            style
        )

    @DrawableRes
    fun getIconByName(name: String, style: DisplayOptions): Int {
        // Here the style is appended after the name, so "moon_full" becomes "moon_full_" followed
        // by styleName. Weather names work the other way, with the style placed right after
        // "weather_".
        val resourceName = name + "_${style.styleName}"
        // If the styled field is missing, the filled variant of the same name is tried. That
        // second lookup is not caught, so if it is missing too the exception reaches the caller.
        return try {
            R.drawable::class.java
                .getField(resourceName)
                .getInt(null)
        } catch (e: Exception) {
            // Fall back to the filled variant of the same icon
            R.drawable::class.java
                .getField(name + "_fill")
                .getInt(null)
        }
    }
}
