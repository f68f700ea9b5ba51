/*
 * Re-invokes a text-and-callback function with the values stored at construction. Kind 0 calls
 * TopBarComponents.topBar and any other kind calls WallpaperSelectionScreenKt.addCustomTile. The
 * Integer passed to invoke is unboxed but unused. The callee receives the stored changed mask,
 * with its low bit set and run through updateChangedFlags.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.settings.compose.WallpaperSelectionScreenKt;
import app.topbar.TopBarComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LabelComposable implements Function2 {
    public final Function0 content;
    public final int kind;
    public final String text;
    public final int changed;

    public LabelComposable(String text, Function0 content, int changed, int kind) {
        this.kind = kind;
        this.text = text;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The Composer comes from the caller of invoke, while text and content are the
                // values captured when this adapter was built.
                TopBarComponents.topBar(this.text, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                Composer otherComposer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                WallpaperSelectionScreenKt.addCustomTile(this.text, this.content, otherComposer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
