/*
 * Recompose callback that redraws MainScreenComponents.sunItem with the captured index, text,
 * enabled flag, selected flag and size. Only changedBits is adjusted, with bit 0 forced on.
 * changedAux is passed unchanged as the call's last argument.
 */
package app.ui.main;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextComposableLambda implements Function2 {
    public final int index;
    public final boolean enabled;
    public final int changedBits;
    public final int changedAux;
    public final String text;
    public final boolean selected;
    public final float size;

    public TextComposableLambda(final int index, final String text, final boolean enabled, final boolean selected, final float size, final int changedBits, final int changedAux) {
        this.index = index;
        this.text = text;
        this.enabled = enabled;
        this.selected = selected;
        this.size = size;
        this.changedBits = changedBits;
        this.changedAux = changedAux;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer $composer = (Composer)p1;
        ((Integer)p2).getClass();
        int $changed3 = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
        // The adjusted flags go just after the composer, and the unadjusted changedAux goes last.
        MainScreenComponents.sunItem(index, this.text, enabled, this.selected, this.size, $composer, $changed3, this.changedAux);
        return Unit.INSTANCE;
    }

}
