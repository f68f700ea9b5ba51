/*
 * Collects the numeric cut-offs for the forecast chip logic in one data class whose properties all
 * have defaults. Callers can change single values with named arguments or copy() and keep the
 * rest. ForecastContext falls back to DEFAULT when no thresholds are passed.
 */
package app.forecast.chip

import app.weather.event.PrecipIntensityThresholds

/**
 * Numeric triggers for the forecast chip logic, each with a default value.
 */
data class ForecastChipThresholds(
    // ── Section caps ──
    val maxPrecipEvents: Int = 3,
    val maxSeasonalAccents: Int = 2,

    val windGustThreshold: Float = 16f,
    val dominanceRatio: Float = 0.8f,
    val winterAvgTemp: Float = 5f,
    val summerAvgTemp: Float = 18f,
    val uvHighThreshold: Float = 6f,
    val heatTempThreshold: Float = 30f,
    val sultryHumidityThreshold: Int = 85,
    val sultryTempThreshold: Float = 25f,
    val denseFogVisibilityMeters: Float = 1_000f,
    val heavySnowfallCmThreshold: Float = 5f,
    val deltaTempMinShow: Float = 3f,
    val suddenColdDeltaThreshold: Float = -10f,
    val apparentDiffMin: Float = 5f,

    // ── Precip intensity thresholds ──
    val rainIntensity: PrecipIntensityThresholds = PrecipIntensityThresholds(
        0.5f, 4f, 10f),
    val snowIntensity: PrecipIntensityThresholds = PrecipIntensityThresholds(
        0.3f, 2.5f, 7.5f),

    // ── Confidence ──
    val confidenceStalenessHours: Int = 24,

    // ── Precipitation grouping ──
    val precipMinMmPerHour: Float = 0.1f,
    val precipGapMergeHours: Int = 3,
    val precipExtensionHours: Int = 6,
) {
    /**
     * DEFAULT is built once, when the companion object is first used. It is the all-defaults
     * instance that ForecastContext uses, so overrides should go through copy() and leave it
     * untouched.
     */
    companion object {
        val DEFAULT = ForecastChipThresholds()
    }
}
