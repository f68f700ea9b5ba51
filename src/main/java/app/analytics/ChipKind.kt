/*
 * Lists the main-screen elements that can show a tooltip. The snake_case value is what the event
 * carries, not the constant name.
 */
package app.analytics

/** The main-screen element whose tooltip was shown; [element] is the tooltip_shown event's value. */
enum class ChipKind(val element: String) {
    CHIP_WIND("chip_wind"),
    CHIP_HUMIDITY("chip_humidity"),
    CHIP_PRESSURE("chip_pressure"),
    CHIP_PRECIPITATION("chip_precipitation"),
    CHIP_UV("chip_uv"),
    CHIP_AQI("chip_aqi"),
    FEELS_LIKE("feels_like"),
    WEATHER_INFO("weather_info"),
}
