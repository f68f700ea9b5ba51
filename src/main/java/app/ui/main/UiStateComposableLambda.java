/*
 * Recompose callback that lays out the main screen in one of two orientations. Mode 0 calls
 * MainScreenComponents.PortraitContent, and any other mode calls LandscapeContent. Both receive
 * the same arguments in the same order: the UI state, four actions, the ListMode, the enabled
 * flag, the composer, and flags made from changedBits with bit 0 forced on.
 */
package app.ui.main;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.update.ui.ListMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class UiStateComposableLambda implements Function2 {
    public final int mode;
    public final MainUiState uiState;
    /**
     * The four actions keep the same positions in both layouts. The first three come before
     * settings, and the fourth comes after enabled.
     */
    public final Function0 onAction1;
    public final Function0 onAction2;
    public final Function0 onAction3;
    public final ListMode settings;
    public final boolean enabled;
    public final Function0 onAction4;
    public final int changedBits;

    public UiStateComposableLambda(final MainUiState uiState, final Function0 onAction1, final Function0 onAction2, final Function0 onAction3, final ListMode settings, final boolean enabled, final Function0 onAction4, final int changedBits, final int mode) {
        this.uiState = uiState;
        this.onAction1 = onAction1;
        this.onAction2 = onAction2;
        this.onAction3 = onAction3;
        this.settings = settings;
        this.enabled = enabled;
        this.onAction4 = onAction4;
        this.changedBits = changedBits;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        // Despite its name, this variable holds the adjusted changed flags, which are passed as
        // the last argument, after the real composer.
        int $composer;
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) o1;
                ((Integer) o2).getClass();
                // OR-ing with 1 sets bit 0 before updateChangedFlags runs. Both branches do this
                // the same way, so the orientation never affects the flags.
                $composer = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                MainScreenComponents.PortraitContent(this.uiState, this.onAction1, this.onAction2, this.onAction3, this.settings, this.enabled, this.onAction4, composer, $composer);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) o1;
                ((Integer) o2).getClass();
                $composer = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                MainScreenComponents.LandscapeContent(this.uiState, this.onAction1, this.onAction2, this.onAction3, this.settings, this.enabled, this.onAction4, composer2, $composer);
                return Unit.INSTANCE;
        }
    }
}
