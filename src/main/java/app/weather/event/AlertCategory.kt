package app.weather.event

/** Alert categories; the order is the evaluation order and the settings order, and name is stored. */
enum class AlertCategory { RAIN, SNOW, STORM, WIND, FROST, COLD_SNAP, HEAT }
