package app.forecast.chip

/** Combined kind of several precipitation episodes. */
enum class KindClass { RAIN, SNOW, MIXED, THUNDER }
