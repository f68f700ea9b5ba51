package app.forecast.chip

/** Extra chip lines; the declaration order is the display priority. */
enum class SeasonalAccentKind { ICING, HEAVY_SNOWFALL, UV_HIGH, GROUND_FROST, HEAT, SULTRY, DENSE_FOG }
