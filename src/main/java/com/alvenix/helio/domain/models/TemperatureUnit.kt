/*
 * Celsius and Fahrenheit choices, each paired with its persisted string; all lists both in
 * declaration order.
 */
package com.alvenix.helio.domain.models

/** Temperature unit setting; [value] is the string stored under temperature_unit. */
enum class TemperatureUnit(@JvmField val value: String) {
    CELSIUS("celsius"),
    FAHRENHEIT("fahrenheit");

    companion object {
        val all: List<TemperatureUnit> = entries
    }
}
