/*
 * Orientation choices with their persisted strings; DEFAULT is SYSTEM.
 */
package com.alvenix.helio.domain.models

/**
 * Requested screen orientation; [value] is the string stored under screen_orientation.
 * OrientationObserver switches on the ordinal: 0 sensor, 1 landscape, 2 portrait.
 */
enum class ScreenOrientation(@JvmField val value: String) {
    /**
     * Keep this order: moving or inserting entries changes the ordinals that OrientationObserver
     * maps to sensor, landscape and portrait.
     */
    SYSTEM("system"),
    LANDSCAPE("landscape"),
    PORTRAIT("portrait");

    companion object {
        val DEFAULT = SYSTEM
        val ALL: List<ScreenOrientation> = entries
    }
}
