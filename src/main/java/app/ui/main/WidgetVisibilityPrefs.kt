package app.ui.main

/**
 * Immutable set of per-item visibility switches. Two instances are equal exactly when all
 * seventeen flags match, so they compare by value. The defaults are the widget preferences'
 * defaults.
 */
data class WidgetVisibilityPrefs(
    val weatherIcon: Boolean = true,
    val feelsLike: Boolean = true,
    val pressure: Boolean = true,
    val precipitation: Boolean = true,
    val humidity: Boolean = true,
    val windSpeed: Boolean = true,
    val windGusts: Boolean = true,
    val windArrow: Boolean = true,
    val windDirectionLabel: Boolean = false,
    val windSpeedUnit: Boolean = false,
    val moon: Boolean = true,
    val uv: Boolean = true,
    val aqi: Boolean = true,
    val dayLength: Boolean = true,
    val forecast: Boolean = true,
    val sunOnClockCard: Boolean = true,
    val moonOnClockCard: Boolean = true,
)
