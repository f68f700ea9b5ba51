/*
 * Summary variant: one period with peak intensity and kind class.
 */
package app.forecast.chip

import app.weather.event.Intensity

data class Aggregate(
    val period: Period,
    val peakIntensity: Intensity,
    val kindClass: KindClass,
) : PrecipSummary()
