/*
 * Metric and imperial choices, each paired with its persisted string; all lists both in
 * declaration order.
 */
package com.alvenix.helio.domain.models

/** Units for wind, pressure and precipitation; [value] is the string stored under measurement_system. */
enum class MeasurementSystem(@JvmField val value: String) {
    METRIC("metric"),
    IMPERIAL("imperial");

    companion object {
        val all: List<MeasurementSystem> = entries
    }
}
