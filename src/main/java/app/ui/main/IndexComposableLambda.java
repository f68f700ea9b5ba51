/*
 * Recompose callback that redraws MainScreenComponents.AqiChip with the captured index. It passes
 * changed flags derived from the captured bits through RecomposeScopeImplKt.updateChangedFlags.
 */
package app.ui.main;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IndexComposableLambda implements Function2 {
    public final int index;
    public final int changedBits;

    public IndexComposableLambda(final int index, final int changedBits) {
        this.index = index;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer $composer = (Composer)p1;
        ((Integer)p2).intValue();
        // OR-ing with 1 forces the lowest bit of the captured flags on before they are adjusted.
        // The Integer argument is unboxed, but its value is not used.
        int $changed2 = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
        MainScreenComponents.AqiChip(index, $composer, $changed2);
        return Unit.INSTANCE;
    }
}
