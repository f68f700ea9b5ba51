/*
 * Re-invokes one of two functions that take a Composer and a changed mask: kind 0 calls c_2.a and
 * any other kind calls c_2.d. The Integer argument is unboxed and discarded. The stored mask, with
 * its low bit ORed in and passed through updateChangedFlags, is what gets forwarded.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.google.android.play.core.appupdate.c_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class UpdatableComposable implements Function2 {
    public final int kind;
    public final int changed;

    public UpdatableComposable(int changed, int kind) {
        this.kind = kind;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // A new mask is derived on each call, and the final changed field stays as built.
                c_2.a(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                Composer otherComposer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                c_2.d(otherComposer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
