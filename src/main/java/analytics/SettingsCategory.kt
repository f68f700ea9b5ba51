/*
 * Enumerates the settings categories, each with its snake_case label. The label is what gets sent,
 * not the constant name.
 */
package analytics

/** The settings categories, by the label the settings_category_opened event sends. */
enum class SettingsCategory(val label: String) {
    WEATHER("weather"),
    ALERTS("alerts"),
    SCREEN_CARE("screen_care"),
    BEHAVIOR("behavior"),
    ABOUT("about"),
    APPEARANCE("appearance"),
    WIDGETS("widgets"),
    LOCATION_TIME("location_time"),
}
