package app.weather.event

/** Confidence of a rain or snow alert; MEDIUM ones are worded and drawn more softly. */
enum class AlertPriority { HIGH, MEDIUM }
