/*
 * Reruns timeContent with the values captured at the original call: the time, am/pm, sun and moon
 * states, display flags, a modifier and a click handler. invoke supplies the new Composer, a first
 * mask built from changedBits with bit 0 set, and changedBits2 exactly as stored.
 */
package app.ui.main;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.ui.lambda.Callback0;
import app.ui.lambda.Callback2;

import kotlin.Unit;

public final class StatefulComposable implements Callback2 {
    public final TimeUiState header;
    public final AmPmState body;
    public final SunOverlayState footer;
    public final boolean expanded;
    public final MoonOverlayState menuState;
    public final boolean showBadge;
    public final boolean compact;
    public final Modifier modifier;
    public final boolean enabled;
    public final Callback0 onClick;
    public final int changedBits;
    /**
     * Forwarded to timeContent unchanged, without the updateChangedFlags step that changedBits
     * goes through.
     */
    public final int changedBits2;

    /**
     * Four booleans sit among the parameters, and the trailing pair of ints are both masks. Any
     * swap within these compiles silently, so callers must follow this order.
     */
    public StatefulComposable(TimeUiState header, AmPmState body, SunOverlayState footer, boolean expanded, MoonOverlayState menuState, boolean showBadge, boolean compact, Modifier modifier, boolean enabled, Callback0 onClick, int changedBits, int changedBits2) {
        this.header = header;
        this.body = body;
        this.footer = footer;
        this.expanded = expanded;
        this.menuState = menuState;
        this.showBadge = showBadge;
        this.compact = compact;
        this.modifier = modifier;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // e.g. changedBits 10 becomes 11 before updateChangedFlags.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        MainScreenComponents.timeContent(this.header, this.body, this.footer, this.expanded, this.menuState, this.showBadge, this.compact, this.modifier, this.enabled, this.onClick, composer, changedFlags, this.changedBits2);
        return Unit.INSTANCE;
    }
}
