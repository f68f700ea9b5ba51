/*
 * Builds a table once, at class initialisation, that turns an AutoDimMode ordinal into a case
 * number: SENSOR gives 1, SCHEDULE gives 2, every other constant gives 0.
 */
package app.alerts.evaluation;

import com.alvenix.helio.domain.models.AutoDimMode;

// Maps AutoDimMode ordinals to switch case numbers.
public abstract class AutoDimModeSwitchMap {
    public static final int[] $SwitchMap$com$tony83$helio$domain$models$AutoDimMode;

    static {
        int[] mapping = new int[AutoDimMode.values().length];
        // If a constant is missing at run time, NoSuchFieldError is caught and its slot stays 0.
        try {
            mapping[AutoDimMode.SENSOR.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[AutoDimMode.SCHEDULE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$tony83$helio$domain$models$AutoDimMode = mapping;
    }
}
