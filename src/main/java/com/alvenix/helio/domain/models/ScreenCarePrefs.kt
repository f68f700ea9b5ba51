/*
 * Immutable snapshot of every screen-care setting, with the strength bounds, the default schedule
 * times and a DEFAULT instance built from them; as a data class it compares by value, so two
 * snapshots with equal fields are equal.
 */
package com.alvenix.helio.domain.models

import java.time.LocalTime

/**
 * Screen-care preferences.
 *
 * @param autoDimEnabled Whether auto-dim is active.
 * @param autoDimMode How the dim period is chosen.
 * @param autoDimStartTime Dim start time.
 * @param autoDimEndTime Dim end time.
 * @param autoDimStrength Darkening strength.
 * @param blackNightBackground Whether a black background is used at night.
 */
data class ScreenCarePrefs(
    val pixelShiftEnabled: Boolean,
    val autoDimEnabled: Boolean,
    val autoDimMode: AutoDimMode,
    val autoDimStartTime: LocalTime,
    val autoDimEndTime: LocalTime,
    val autoDimStrength: Float,
    val blackNightBackground: Boolean,
) {
    /**
     * The constructor does not check autoDimStrength against MIN_STRENGTH..MAX_STRENGTH;
     * DEFAULT_STRENGTH 0.45 lies inside that range.
     */
    companion object {
        /**
         * Strength is a darkening fraction, 0.3 to 0.9 here, which the snapshot analytics multiply
         * by 100 and report as 30 to 90 percent.
         */
        const val MIN_STRENGTH = 0.3f
        const val MAX_STRENGTH = 0.9f
        const val DEFAULT_STRENGTH = 0.45f
        val DEFAULT_START_TIME: LocalTime = LocalTime.of(22, 0)
        /**
         * The default end (07:00) is earlier than the start (22:00), so the default period crosses
         * midnight.
         */
        val DEFAULT_END_TIME: LocalTime = LocalTime.of(7, 0)
        /**
         * Every switch is off, yet mode, times and strength still hold the defaults above, so no
         * field of this instance is a placeholder.
         */
        val DEFAULT =
            ScreenCarePrefs(
                pixelShiftEnabled = false,
                autoDimEnabled = false,
                autoDimMode = AutoDimMode.SCHEDULE,
                autoDimStartTime = DEFAULT_START_TIME,
                autoDimEndTime = DEFAULT_END_TIME,
                autoDimStrength = DEFAULT_STRENGTH,
                blackNightBackground = false,
            )
    }
}
