/*
 * Recompose callback that redraws MainScreenComponents.WindChip with the captured WeatherState,
 * WidgetSettings and MeasurementSystem. Modes 0, 1 and any other value all make the same WindChip
 * call with the same arguments. Each call forces bit 0 of the captured flags on, adjusts them with
 * updateChangedFlags and passes the composer through.
 */
package app.ui.main;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.units.MeasurementSystem;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StateComposableLambda implements Function2 {
    public final WeatherState state;
    /**
     * Passed to WindChip as its second argument, between the weather state and the measurement
     * system.
     */
    public final WidgetSettings callbacks;
    public final int changedBits;
    /**
     * Holds the MeasurementSystem that WindChip receives as its third argument, just before the
     * composer.
     */
    public final MeasurementSystem modifier;
    public final int mode;

    public StateComposableLambda(final WeatherState state, final WidgetSettings callbacks, final MeasurementSystem modifier, final int changedBits, final int mode) {
        this.state = state;
        this.callbacks = callbacks;
        this.modifier = modifier;
        this.changedBits = changedBits;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        // The branches differ only in their local variable names. Any mode value, including one
        // outside 0 and 1, reaches WindChip.
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) o1;
                ((Integer) o2).intValue();
                int $changed = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                MainScreenComponents.WindChip(this.state, this.callbacks, this.modifier, composer, $changed);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) o1;
                ((Integer) o2).intValue();
                int $changed2 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                MainScreenComponents.WindChip(this.state, this.callbacks, this.modifier, composer2, $changed2);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) o1;
                ((Integer) o2).intValue();
                int $changed3 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                MainScreenComponents.WindChip(this.state, this.callbacks, this.modifier, composer3, $changed3);
                return Unit.INSTANCE;
        }
    }
}
