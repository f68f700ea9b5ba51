/*
 * Wind summary: strength, max gust, nullable direction and strong period.
 */
package app.forecast.chip

data class WindEvent(
    val intensity: WindStrength,
    val avgDirection: CompassDirection?,
    val maxGust: Float,
    val strongPeriod: StrongWindPeriod?,
)
