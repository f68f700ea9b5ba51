package app.forecast.chip

/** Part of the day: MORNING 05–11, DAY 11–18, EVENING 18–23, NIGHT 23–05, or the whole day. */
enum class Period { MORNING, DAY, EVENING, NIGHT, THROUGHOUT_DAY, ALL_DAY }
