/*
 * Collapses the auto-dim flag and mode into one reportable state with a lowercase label.
 */
package app.analytics

import com.alvenix.helio.domain.models.AutoDimMode

/** Auto-dim as analytics report it: off, or on by schedule or by the light sensor. */
enum class AutoDimState(val label: String) {
    OFF("off"),
    SCHEDULE("schedule"),
    SENSOR("sensor");

    companion object {
        /** OFF while auto-dim is disabled, whatever its mode. */
        fun from(enabled: Boolean, mode: AutoDimMode): AutoDimState = when {
            !enabled -> OFF
            // Every mode other than SENSOR falls to the else branch, so while enabled any such
            // mode reports as SCHEDULE.
            mode == AutoDimMode.SENSOR -> SENSOR
            else -> SCHEDULE
        }
    }
}
