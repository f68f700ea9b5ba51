/*
 * Holds every tunable number the alert rules read, with one DEFAULT set. Because this is a data
 * class, a variant can be made with copy, changing only the fields that differ.
 */
package app.weather.event

/**
 * Tuning of the alert rules. Amounts are mm/h (snow cm/h), wind m/s, temperatures °C.
 */
data class AlertThresholds(
    val rainNowcastWindowMinutes: Long,
    val spanForecastHours: Int,
    val rainTriggerMinMmPerHour: Float,
    val snowTriggerMinMmPerHour: Float,
    val minutely15StalenessMinutes: Long,
    val confidenceCurrentLookbackMinutes: Long,
    val confidenceProbabilityThreshold: Int,
    val rainIntensity: PrecipIntensityThresholds,
    val snowIntensity: PrecipIntensityThresholds,
    val stormForecastHours: Long,
    val windForecastHours: Long,
    val heatForecastHours: Long,
    val windGustsThreshold: Float,
    val heatTempThreshold: Float,
    val frostPastHours: Int,
    val frostMinCoverageRatio: Float,
    val frostFutureHours: Int,
    val coldSnapHorizonHours: Int,
    val coldSnapDeltaThreshold: Float,
    val episodeBreakHours: Map<AlertCategory, Int>,
    val imminentThresholdMinutes: Long,
) {
    companion object {
        /**
         * Rain triggers from 0.2 and snow from 0.1, and each precipitation kind gets three
         * ascending intensity values. The look-ahead is 12 hours for storm and wind and 24 for
         * heat. Frost looks 12 hours back with a 0.5 coverage ratio and 3 hours ahead. A cold snap
         * needs an 8 °C drop within 24 hours. An alert counts as imminent within 60 minutes.
         * episodeBreakHours is empty, so no category has its own break length in the defaults.
         */
        val DEFAULT = AlertThresholds(
            rainNowcastWindowMinutes = 180,
            spanForecastHours = 12,
            rainTriggerMinMmPerHour = 0.2f,
            snowTriggerMinMmPerHour = 0.1f,
            minutely15StalenessMinutes = 60,
            confidenceCurrentLookbackMinutes = 30,
            confidenceProbabilityThreshold = 60,
            rainIntensity = PrecipIntensityThresholds(0.5f, 4f, 10f),
            snowIntensity = PrecipIntensityThresholds(0.3f, 2.5f, 7.5f),
            stormForecastHours = 12,
            windForecastHours = 12,
            heatForecastHours = 24,
            windGustsThreshold = 16f,
            heatTempThreshold = 30f,
            frostPastHours = 12,
            frostMinCoverageRatio = 0.5f,
            frostFutureHours = 3,
            coldSnapHorizonHours = 24,
            coldSnapDeltaThreshold = 8f,
            episodeBreakHours = emptyMap(),
            imminentThresholdMinutes = 60,
        )
    }
}
