package app.forecast.chip

/** HIGH while the forecast is fresh, MEDIUM once it is stale. */
enum class ConfidenceLevel { HIGH, MEDIUM }
