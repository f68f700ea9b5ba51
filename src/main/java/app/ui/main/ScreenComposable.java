/*
 * Stores the arguments of one screenContent call so the composition can rerun it with a new
 * Composer. These are the TimeUiState, DateUiState, AmPmState, SunOverlayState and
 * MoonOverlayState values, several flags and handlers, and a ListMode. invoke hands every field
 * back in constructor order, plus two masks rebuilt from changedBits and changedBits1.
 */
package app.ui.main;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.ui.lambda.Callback0;
import app.ui.lambda.Callback2;
import app.update.ui.ListMode;

import kotlin.Unit;

public final class ScreenComposable implements Callback2 {
    public final TimeUiState header;
    public final DateUiState data;
    public final AmPmState body;
    public final SunOverlayState footer;
    public final boolean expanded;
    public final MoonOverlayState menuState;
    public final boolean showBadge;
    public final boolean compact;
    public final Modifier modifier;
    public final Callback0 onClick;
    public final Callback0 onLongClick;
    public final ListMode navigator;
    public final boolean enabled;
    public final Callback0 onSelect;
    public final int changedBits;
    public final int changedBits1;

    /**
     * expanded, showBadge, compact and enabled are separate booleans, and onClick, onLongClick and
     * onSelect share one type. Swapping any of them still compiles, so callers must match this
     * order exactly.
     */
    public ScreenComposable(TimeUiState header, DateUiState data, AmPmState body, SunOverlayState footer, boolean expanded, MoonOverlayState menuState, boolean showBadge, boolean compact, Modifier modifier, Callback0 onClick, Callback0 onLongClick, ListMode navigator, boolean enabled, Callback0 onSelect, int changedBits, int changedBits1) {
        this.header = header;
        this.data = data;
        this.body = body;
        this.footer = footer;
        this.expanded = expanded;
        this.menuState = menuState;
        this.showBadge = showBadge;
        this.compact = compact;
        this.modifier = modifier;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.navigator = navigator;
        this.enabled = enabled;
        this.onSelect = onSelect;
        this.changedBits = changedBits;
        this.changedBits1 = changedBits1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // e.g. changedBits 0 becomes 1, forcing the rerun through the first mask.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        // changedBits1 is adjusted by updateChangedFlags but gets no force bit.
        int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits1);
        MainScreenComponents.screenContent(this.header, this.data, this.body, this.footer, this.expanded, this.menuState, this.showBadge, this.compact, this.modifier, this.onClick, this.onLongClick, this.navigator, this.enabled, this.onSelect, composer, changedFlags, changedFlags1);
        return Unit.INSTANCE;
    }
}
