/*
 * Recompose callback for two composables that share one class; the constructor sets the mode. The
 * (float, int, MeasurementSystem, int) constructor sets mode 0, which redraws
 * MainScreenComponents.PrecipitationChip. The (float, Float, int, int) constructor sets mode 1,
 * which redraws NewForecastViewKt.WindArrowIcon. Both modes force bit 0 of the captured flags on
 * before updateChangedFlags.
 */
package app.ui.main;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.ui.compose.NewForecastViewKt;
import app.units.MeasurementSystem;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SizedComposableLambda implements Function2 {
    public final float size;
    public final int index;
    public final int changedBits;
    /**
     * Typed as Object because it holds a MeasurementSystem in mode 0 and a Float, which may be
     * null, in mode 1. invoke casts it according to the mode, so it always matches the constructor
     * that ran.
     */
    public final Object title;
    public final int mode;

    public SizedComposableLambda(final float size, final int index, final MeasurementSystem title, final int changedBits) {
        this.mode = 0;
        this.size = size;
        this.index = index;
        this.title = title;
        this.changedBits = changedBits;
    }

    public SizedComposableLambda(final float size, final Float label, final int index, final int changedBits) {
        this.mode = 1;
        this.size = size;
        this.title = label;
        this.index = index;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        switch (this.mode) {
            case 0:
                MeasurementSystem system = (MeasurementSystem) this.title;
                Composer composer = (Composer) o1;
                ((Integer) o2).intValue();
                int $changed = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                // The argument order differs between the two calls: size, index and system here,
                // but size, label and index for WindArrowIcon.
                MainScreenComponents.PrecipitationChip(this.size, this.index, system, composer, $changed);
                return Unit.INSTANCE;
            default:
                Float label = (Float) this.title;
                Composer composer2 = (Composer) o1;
                ((Integer) o2).intValue();
                int $changed2 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                NewForecastViewKt.WindArrowIcon(this.size, label, this.index, composer2, $changed2);
                return Unit.INSTANCE;
        }
    }
}
