/*
 * Captures a call to scaffoldContent, with its UI state, snackbar host, navigation objects and
 * seven Callback0 handlers, so the composition can invoke it again. invoke passes these through in
 * order with the new Composer and three masks. The first mask has bit 0 set and is adjusted, the
 * second is adjusted, and the third is forwarded as stored.
 */
package app.ui.main;

import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.lambda.Callback0;
import app.ui.lambda.Callback2;
import app.update.NavigationRoute;
import app.update.ui.ListMode;

import kotlin.Unit;

public final class ScaffoldComposable implements Callback2 {
    public final MainUiState uiState;
    public final Callback0 onRefresh;
    public final Callback0 onSettings;
    public final Callback0 onAbout;
    public final SnackbarHostState snackbarHost;
    public final ListMode navigator;
    public final NavigationRoute destinations;
    public final Callback0 onBack;
    public final Callback0 onOpenMap;
    public final Callback0 onOpenAlerts;
    public final Callback0 onOpenForecast;
    public final int changedBits;
    public final int changedBits1;
    /**
     * Unlike the other two masks, this one does not pass through updateChangedFlags in invoke.
     */
    public final int changedBits2;

    /**
     * The three trailing ints are positional; passing them in another order compiles but gives
     * scaffoldContent the wrong flags.
     */
    public ScaffoldComposable(MainUiState uiState, Callback0 onRefresh, Callback0 onSettings, Callback0 onAbout, SnackbarHostState snackbarHost, ListMode navigator, NavigationRoute destinations, Callback0 onBack, Callback0 onOpenMap, Callback0 onOpenAlerts, Callback0 onOpenForecast, int changedBits, int changedBits1, int changedBits2) {
        this.uiState = uiState;
        this.onRefresh = onRefresh;
        this.onSettings = onSettings;
        this.onAbout = onAbout;
        this.snackbarHost = snackbarHost;
        this.navigator = navigator;
        this.destinations = destinations;
        this.onBack = onBack;
        this.onOpenMap = onOpenMap;
        this.onOpenAlerts = onOpenAlerts;
        this.onOpenForecast = onOpenForecast;
        this.changedBits = changedBits;
        this.changedBits1 = changedBits1;
        this.changedBits2 = changedBits2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // e.g. changedBits 16 becomes 17, so the force bit reaches scaffoldContent in the first
        // mask.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits1);
        MainScreenComponents.scaffoldContent(this.uiState, this.onRefresh, this.onSettings, this.onAbout, this.snackbarHost, this.navigator, this.destinations, this.onBack, this.onOpenMap, this.onOpenAlerts, this.onOpenForecast, composer, changedFlags, changedFlags1, this.changedBits2);
        return Unit.INSTANCE;
    }
}
