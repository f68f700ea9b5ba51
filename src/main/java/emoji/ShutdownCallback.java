/*
 * Forwards load outcomes to another callback, then shuts the executor down in a finally block, so
 * the loading pool is released even if the delegate throws. shutdown lets tasks already queued
 * finish but rejects new ones.
 */
package emoji;

import app.helio.util.HelioUtils;

import java.util.concurrent.ThreadPoolExecutor;

public final class ShutdownCallback
	extends HelioUtils
{
    public final HelioUtils delegateCallback;
    public final ThreadPoolExecutor executor;

    public ShutdownCallback(final HelioUtils callback, final ThreadPoolExecutor executor) {
        this.delegateCallback = callback;
        this.executor = executor;
    }

    @Override
    public final void onError(final Throwable t) {
        final ThreadPoolExecutor executor = this.executor;
        try {
            this.delegateCallback.onError(t);
        }
        finally {
            executor.shutdown();
        }
    }

    @Override
    public final void onStateChanged(final GlyphRepository repo) {
        final ThreadPoolExecutor executor = this.executor;
        try {
            this.delegateCallback.onStateChanged(repo);
        }
        finally {
            executor.shutdown();
        }
    }
}
