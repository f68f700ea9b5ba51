package app.forecast.chip

/** Shape of the day's precipitation for the chip text. */
sealed class PrecipSummary

object PrecipNone : PrecipSummary()
