/*
 * Summary variant: two PrecipEvents, each paired with its own period.
 */
package app.forecast.chip


data class TwoEpisodes(
    val first: PrecipEvent,
    val second: PrecipEvent,
    val firstPeriod: Period,
    val secondPeriod: Period,
) : PrecipSummary()
