/*
 * Re-runs one of two functions with the stored content callback and changed mask. Kind 0 calls
 * HelioUtils.locationPermissionEffect and any other kind calls PermissionContent.show. Each call
 * takes the Composer passed to invoke and returns Unit.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.content.PermissionContent;
import app.helio.util.HelioUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableCallAdapter implements Function2 {
    public final Function0 content;
    public final int kind;
    public final int changed;

    public ComposableCallAdapter(int changed, int kind, Function0 content) {
        this.kind = kind;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The saved mask gets its low bit ORed in and goes through updateChangedFlags
                // before it reaches the callee. The other branch does the same.
                HelioUtils.locationPermissionEffect(this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                Composer otherComposer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                PermissionContent.show(this.content, otherComposer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
