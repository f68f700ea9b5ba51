package app.data.weather

/**
 * Icon style of the weather and moon drawables: weather_<styleName>_* and moon_*_<styleName>.
 */
enum class DisplayOptions(val styleName: String) {
    FILL("fill"),
    LINE("line"),
    MONO("mono"),
}
