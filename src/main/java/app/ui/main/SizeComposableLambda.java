/*
 * Recompose callback that redraws MainScreenComponents.UvChip with the captured size and the
 * supplied composer.
 */
package app.ui.main;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SizeComposableLambda implements Function2 {
    public final float size;
    public final int changedBits;

    public SizeComposableLambda(final float size, final int changedBits) {
        this.size = size;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;
        ((Integer) o2).intValue();
        // Bit 0 of the captured flags is forced on before updateChangedFlags adjusts them. The
        // Integer argument is unboxed, but its value is not read.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        MainScreenComponents.UvChip(this.size, composer, $changed);
        return Unit.INSTANCE;
    }
}
