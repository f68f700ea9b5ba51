package app.weather.event

/** Precipitation intensity, weakest first; the order is compared. */
enum class Intensity { LIGHT, NORMAL, HEAVY, SHOWER }
