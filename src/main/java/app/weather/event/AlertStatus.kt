package app.weather.event

/** Where an alert stands against now: ahead, about to start, under way, or over. */
enum class AlertStatus { PREDICTED, IMMINENT, ONGOING, EXPIRED }
