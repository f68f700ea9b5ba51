/*
 * Summary variant: one PrecipEvent with its span and period.
 */
package app.forecast.chip


data class SingleEpisode(
    val event: PrecipEvent,
    val span: Span,
    val period: Period,
) : PrecipSummary()
