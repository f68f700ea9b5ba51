/*
 * Re-invokes SettingsCategoryRow.CategoryRow with the text, callback, modifier, icon, description
 * and ListMode style captured at construction, using the Composer given to invoke. There is no
 * kind switch here, and two masks are forwarded rather than one.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import app.update.ui.ListMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ImageComposable implements Function2 {
    public final Function0 content;
    public final String contentDescription;
    /**
     * Passed through unchanged as CategoryRow's last argument, unlike changed, which is adjusted
     * first.
     */
    public final int changedDefault;
    public final ImageVector vector;
    public final int changed;
    public final ListMode style;
    public final Modifier modifier;
    public final String text;

    public ImageComposable(String text, Function0 content, Modifier modifier, ImageVector vector, String contentDescription, ListMode style, int changed, int changedDefault) {
        this.text = text;
        this.content = content;
        this.modifier = modifier;
        this.vector = vector;
        this.contentDescription = contentDescription;
        this.style = style;
        this.changed = changed;
        this.changedDefault = changedDefault;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ((Integer) changedArg).getClass();
        // Only changed gets the low bit ORed in and goes through updateChangedFlags;
        // changedDefault is forwarded as is.
        SettingsCategoryRow.CategoryRow(this.text, this.content, this.modifier, this.vector, this.contentDescription, this.style, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.changedDefault);
        return Unit.INSTANCE;
    }
}
