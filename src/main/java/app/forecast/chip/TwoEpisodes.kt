package app.forecast.chip

import precip.PrecipSummary

/**
 * firstPeriod belongs to first and secondPeriod to second; each event keeps its own period.
 */
data class TwoEpisodes(
    val first: PrecipEvent,
    val second: PrecipEvent,
    val firstPeriod: Period,
    val secondPeriod: Period,
) : PrecipSummary()
