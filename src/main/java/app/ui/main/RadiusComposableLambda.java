/*
 * Recompose callback for one of two composables; which constructor ran decides which one. The
 * (float, int, int) constructor sets mode 0, which calls DotDivider, and the (int, float, int)
 * constructor sets mode 1, which calls humidityChip. Each call forces bit 0 on in one set of
 * captured flags, adjusts it, and forwards it with the composer.
 */
package app.ui.main;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RadiusComposableLambda implements Function2 {
    public final float radius;
    public final int count;
    public final int changedBits;
    public final int mode;

    public RadiusComposableLambda(final float radius, final int count, final int changedBits) {
        this.radius = radius;
        this.count = count;
        this.changedBits = changedBits;
        this.mode = 0;
    }

    public RadiusComposableLambda(final int count, final float radius, final int changedBits) {
        this.count = count;
        this.radius = radius;
        this.changedBits = changedBits;
        this.mode = 1;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        int $changed;
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) o1;
                ((Integer) o2).getClass();
                // In mode 0 the count field holds the flags that are adjusted. changedBits is
                // passed on unchanged as DotDivider's last argument.
                $changed = RecomposeScopeImplKt.updateChangedFlags(this.count | 1);
                MainScreenComponents.DotDivider(this.radius, composer, $changed, this.changedBits);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) o1;
                ((Integer) o2).intValue();
                // In mode 1 the roles swap: changedBits is adjusted, and count is passed just
                // after the composer.
                $changed = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                MainScreenComponents.humidityChip(this.radius, composer2, this.count, $changed);
                return Unit.INSTANCE;
        }
    }
}
