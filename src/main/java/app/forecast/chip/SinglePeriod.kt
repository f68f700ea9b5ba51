/*
 * Summary variant: a single period, peak intensity and kind class.
 */
package app.forecast.chip

import app.weather.event.Intensity

data class SinglePeriod(
    val period: Period,
    val peakIntensity: Intensity,
    val kindClass: KindClass,
) : PrecipSummary()
