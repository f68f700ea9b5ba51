package app.forecast.chip

/** WMO weather-code groups of the sky condition. */
object ForecastWeatherCodes {
    val thunderstorm = setOf(95, 96, 99)
    val clear = setOf(0, 1)
    val partlyCloudy = setOf(2, 3)
    val fog = setOf(45, 48)
    val drizzle = setOf(51, 53, 55, 56, 57)
    val rain = setOf(61, 63, 65, 66, 67, 80, 81, 82)
    val snow = setOf(71, 73, 75, 77, 85, 86)
}
