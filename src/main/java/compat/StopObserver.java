/*
 * Lifecycle observer whose reaction depends on kind. Kind 0 acts only on ON_STOP, cancelling input
 * events still pending on the activity's decor view, and ignores every other event. Any other kind
 * forwards every event, with its source, to ActivityHooks.onStateChanged.
 */
package compat;

import android.view.View;
import android.view.Window;

import androidx.fragment.app.g0;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class StopObserver implements LifecycleEventObserver {

    public final int kind;
    public final g0 activity;

    public StopObserver(g0 window, int i) {
        this.kind = i;
        this.activity = window;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        switch (kind) {
            case 0 -> {
                if (event == Lifecycle.Event.ON_STOP) {
                    Window window = activity.getWindow();
                    // The window or decor view may not exist yet; peekDecorView does not create
                    // the view, so either being null skips the cancel.
                    if (window != null) {
                        View decorView = window.peekDecorView();
                        if (decorView != null) {
                            // Drop input events still queued for the stopped window.
                            decorView.cancelPendingInputEvents();
                        }
                    }
                }
            }
            default -> ActivityHooks.onStateChanged(activity, source, event);
        }
    }
}
