/*
 * Decides whether the screen is dimmed, and how strongly, from screen-care preferences, an
 * optional light reading, a pause deadline and the current time. It checks the enabled flag, then
 * the pause, then either the light curve or the daily window.
 */
package com.alvenix.helio.domain.usecases;

import androidx.compose.runtime.internal.StabilityInferred;

import com.alvenix.helio.domain.models.AutoDimMode;
import com.alvenix.helio.domain.models.AutoDimState;
import com.alvenix.helio.domain.models.ScreenCarePrefs;

import java.time.Instant;
import java.time.LocalTime;
import java.time.ZoneId;

import javax.inject.Inject;

@StabilityInferred(parameters = 1)
public final class ComputeAutoDimUseCase {

    @Inject
    public ComputeAutoDimUseCase() {}

    public AutoDimState invoke(ScreenCarePrefs prefs, Float sensorLux, Long dimUntilMillis, long nowMillis) {
        LocalTime timeNow = Instant.ofEpochMilli(nowMillis).atZone(ZoneId.systemDefault()).toLocalTime();
        if (!prefs.getAutoDimEnabled()) {
            return AutoDimState.Companion.getINACTIVE();
        }
        // Auto-dim stays off until this moment has passed.
        if (dimUntilMillis != null && dimUntilMillis > nowMillis) {
            return AutoDimState.Companion.getINACTIVE();
        }
        float strength = prefs.getAutoDimStrength();
        if (prefs.getAutoDimMode() == AutoDimMode.SENSOR) {
            // SENSOR mode with no reading yet gives INACTIVE rather than falling back to the
            // schedule.
            if (sensorLux == null) {
                return AutoDimState.Companion.getINACTIVE();
            }
            if (sensorLux < 5.0f) {
                return new AutoDimState(true, strength);
            }
            // For example, 27.5 lux gives strength × 22.5/45, which is half strength. Exactly 5
            // lux gives full strength, and exactly 50 lux gives an active state with zero
            // strength.
            if (sensorLux > 50.0f) {
                return AutoDimState.Companion.getINACTIVE();
            }
            // Fades linearly from full strength at 5 lux to none at 50 lux.
            return new AutoDimState(true, strength * ((50.0f - sensorLux) / 45.0f));
        }
        LocalTime start = prefs.getAutoDimStartTime();
        LocalTime end = prefs.getAutoDimEndTime();
        // Outside the scheduled window, which may wrap past midnight.
        boolean outside = start.equals(end) || (start.isBefore(end)
            ? timeNow.isBefore(start) || !timeNow.isBefore(end)
            : timeNow.isBefore(start) && !timeNow.isBefore(end));
        // The start is inclusive and the end exclusive. With a 22:00 to 06:00 window, 23:00 and
        // 05:00 dim while 12:00 does not; equal start and end times never dim.
        return outside ? AutoDimState.Companion.getINACTIVE() : new AutoDimState(true, strength);
    }
}
