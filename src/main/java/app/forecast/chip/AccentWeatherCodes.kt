/*
 * Holds shared weather code sets, stored as immutable sets of Int.
 */
package app.forecast.chip

object AccentWeatherCodes {
    /** Night skies that let the ground freeze: clear, mainly clear, depositing rime fog. */
    val frostCodes = setOf(0, 1, 48)
}
