package app.forecast.chip

/** Wind class by the day's highest gust. */
enum class WindStrength { CALM, LIGHT, MODERATE, STRONG, VERY_STRONG }
