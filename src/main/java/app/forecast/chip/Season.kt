package app.forecast.chip

/** The target day's season by its mean temperature (not the calendar season). */
enum class Season { WINTER, SUMMER, NEUTRAL }
