/*
 * Refresh intervals, each pairing its persisted string with its length in milliseconds; DEFAULT is
 * one hour.
 */
package com.alvenix.helio.domain.models

/** How often the weather refreshes; [value] is the string stored under weather_update_interval. */
enum class WeatherUpdateInterval(@JvmField val value: String, val millis: Long) {
    MINUTES_30("30min", 30 * 60_000L),
    HOUR_1("1h", 60 * 60_000L),
    HOURS_2("2h", 2 * 60 * 60_000L),
    HOURS_4("4h", 4 * 60 * 60_000L),
    /**
     * The L suffix makes the last multiplication Long: 24 * 60 * 60_000L is 86,400,000 ms.
     */
    HOURS_24("24h", 24 * 60 * 60_000L);

    companion object {
        val DEFAULT = HOUR_1
        val all: List<WeatherUpdateInterval> = entries
    }
}
