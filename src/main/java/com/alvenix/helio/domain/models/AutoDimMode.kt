/*
 * Names the two auto-dim modes and maps their stored string values back to entries.
 */
package com.alvenix.helio.domain.models

enum class AutoDimMode(val value: String) {
    SCHEDULE("schedule"),
    SENSOR("sensor");

    companion object {
        fun fromValue(value: String): AutoDimMode {
            // Matching is exact and case-sensitive, so "Sensor" or an empty string falls back to
            // SCHEDULE.
            return entries.firstOrNull { it.value == value } ?: SCHEDULE
        }
    }
}
