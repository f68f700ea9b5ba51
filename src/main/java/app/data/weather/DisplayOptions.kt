/*
 * Maps an IconStyle to an icon set by matching its value against styleName. Any value that matches
 * no entry falls back to FILL.
 */
package app.data.weather

import com.alvenix.helio.domain.models.IconStyle

/**
 * Icon style of the weather and moon drawables: weather_<styleName>_* and moon_*_<styleName>.
 */
enum class DisplayOptions(val styleName: String, val tinted: Boolean = false) {
    /**
     * tinted defaults to false, so FILL and LINE keep their drawn colours.
     */
    FILL("fill"),
    LINE("line"),
    // Mono icons are drawn in the theme's text colour.
    MONO("mono", tinted = true),
}

/** The icon set of an icon style; a style without its own set (transparent) uses the filled one. */
fun IconStyle.toDisplayOptions(): DisplayOptions =
    DisplayOptions.entries.firstOrNull { it.styleName == value } ?: DisplayOptions.FILL
