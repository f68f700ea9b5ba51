/*
 * Works out whether, and how strongly, the screen is auto-dimmed from preferences, a light reading
 * and a snooze deadline. The enable flag and deadline are checked first; then sensor mode scales
 * strength by lux and schedule mode applies it inside a daily window.
 */
package app.ui.main

import com.alvenix.helio.domain.models.AutoDimMode
import com.alvenix.helio.domain.models.AutoDimState
import com.alvenix.helio.domain.models.ScreenCarePrefs
import com.alvenix.helio.ui.main.MainViewModel
import com.alvenix.helio.util.time.SystemTimeProvider

class AutoDimStateCombiner(private val model: MainViewModel) {
    fun combine(
        prefs: ScreenCarePrefs,
        sensorLux: Float?,
        dimUntilMillis: Long?,
        @Suppress("UNUSED_PARAMETER") tick: Unit,
    ): AutoDimState {
        val timeNow = (model.timeProvider as SystemTimeProvider).currentLocalTime()
        val nowMillis = System.currentTimeMillis()
        if (!prefs.autoDimEnabled) {
            return AutoDimState.INACTIVE
        }
        // Auto-dim stays off until this moment has passed.
        if (dimUntilMillis != null && dimUntilMillis > nowMillis) {
            return AutoDimState.INACTIVE
        }
        return when (prefs.autoDimMode) {
            AutoDimMode.SENSOR -> {
                // No reading yet means no dimming; this return leaves combine directly rather than
                // just the when branch.
                if (sensorLux == null) {
                    return AutoDimState.INACTIVE
                }
                val strength = prefs.autoDimStrength
                when {
                    // Example: at 27.5 lux the factor in the else branch is (50 - 27.5) / 45 =
                    // 0.5, so half the configured strength.
                    sensorLux < 5.0f -> AutoDimState(true, strength)
                    sensorLux > 50.0f -> AutoDimState.INACTIVE
                    // Fades linearly from full strength at 5 lux to none at 50 lux.
                    else -> AutoDimState(true, strength * ((50.0f - sensorLux) / 45.0f))
                }
            }
            AutoDimMode.SCHEDULE -> {
                val start = prefs.autoDimStartTime
                val end = prefs.autoDimEndTime
                // Outside the scheduled window, which may wrap past midnight.
                if (start == end ||
                    (if (start.isBefore(end)) {
                        timeNow.isBefore(start) || !timeNow.isBefore(end)
                    } else {
                        // Wrapping window, e.g. 22:00 to 06:00: at 12:00 both tests hold, so
                        // inactive; at 23:00 the first test fails, so dimming is on.
                        timeNow.isBefore(start) && !timeNow.isBefore(end)
                    })
                ) {
                    AutoDimState.INACTIVE
                } else {
                    AutoDimState(true, prefs.autoDimStrength)
                }
            }
        }
    }
}
