/*
 * Re-invokes a settings row with the icon vector, description, callback and modifier saved at
 * construction. Kind 0 calls SettingsActionRow and any other kind calls SettingsIconRow. invoke
 * takes the Composer to use and a boxed Integer whose value is ignored. It then forwards the
 * stored changed mask with its low bit ORed in and passed through updateChangedFlags.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class IconComposable implements Function2 {
    public final Function0 content;
    public final String contentDescription;
    /**
     * 0 selects SettingsActionRow; every other value selects SettingsIconRow.
     */
    public final int kind;
    public final ImageVector vector;
    public final int changed;
    public final Modifier modifier;

    public IconComposable(ImageVector vector, String contentDescription, Function0 content, Modifier modifier, int changed, int kind) {
        this.kind = kind;
        this.vector = vector;
        this.contentDescription = contentDescription;
        this.content = content;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                SettingsActionRowKt.SettingsActionRow(this.vector, this.contentDescription, this.content, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                Composer otherComposer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                SettingsIconRowKt.SettingsIconRow(this.vector, this.contentDescription, this.content, this.modifier, otherComposer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
