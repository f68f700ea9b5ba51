/*
 * Receives the outcome of a metadata load. A failure goes to the manager's onLoadFailed. A success
 * stores the metadata, builds the compat instance from it, marks the manager loaded and passes the
 * waiting callbacks on.
 */
package emoji;

import android.os.Build;

import androidx.appcompat.app.y0_2;
import androidx.appcompat.widget.s0_2;

import app.helio.util.HelioUtils;

import java.util.ArrayList;
import java.util.concurrent.locks.ReadWriteLock;

public final class MetadataLoadCallback
	extends HelioUtils
{
    public final LoaderState state;

    public MetadataLoadCallback(final LoaderState state) {
        this.state = state;
    }

    @Override
    public final void onError(final Throwable t) {
        this.state.initializer.onLoadFailed(t);
    }

    @Override
    public final void onStateChanged(GlyphRepository metadata) {
        final LoaderState state = this.state;
        ((LoaderState)state).metadata = metadata;
        final EmojiCompatManager initializer = ((LoaderState)state).initializer;
        // Reads state.metadata, so it must follow the assignment above.
        state.compatInstance = new y0_2(((LoaderState)state).metadata, initializer.spanFactory, initializer.glyphChecker, (Build.VERSION.SDK_INT >= 34) ? ExcludedCodepoints.getExcludedCodepoints() : com.google.android.play.core.appupdate.c_2.K());
        final EmojiCompatManager initializer2 = ((LoaderState)state).initializer;
        final ArrayList list = new ArrayList();
        ((ReadWriteLock)initializer2.initLock).writeLock().lock();
        try {
            initializer2.loadState = 1;
            list.addAll(initializer2.pendingCallbacks);
            initializer2.pendingCallbacks.clear();
        }
        finally {
            ((ReadWriteLock)initializer2.initLock).writeLock().unlock();
        }
        // The copied callbacks are posted to the main handler after the lock is released.
        initializer2.mainHandler.post(new s0_2(list, initializer2.loadState, null));
    }
}
