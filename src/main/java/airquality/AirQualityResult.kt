package airquality

/** The outcome of one air-quality fetch (AirQualityDataSource.fetch). */
sealed class AirQualityResult

/** The region has no US AQI (the response's us_aqi is null). */
object AirQualityUnsupported : AirQualityResult()

/** The fetch failed or the response had no current block. */
object AirQualityError : AirQualityResult()
