/*
 * Two location sources, each paired with its persisted string; all lists both in declaration
 * order.
 */
package com.alvenix.helio.domain.models

/** Device location or a manually chosen place; [value] is the string stored under location_type. */
enum class LocationType(@JvmField val value: String) {
    AUTO("auto"),
    MANUAL("manual");

    companion object {
        val all: List<LocationType> = entries
    }
}
