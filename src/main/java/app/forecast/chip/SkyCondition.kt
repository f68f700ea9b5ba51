package app.forecast.chip

/** The day's dominant sky, a group of WMO weather codes. */
enum class SkyCondition { CLEAR, MAINLY_CLEAR, PARTLY_CLOUDY, OVERCAST, FOG, DRIZZLE, RAIN, SNOW, THUNDERSTORM }
