/*
 * Runs the emoji load inside a named trace section, and only if the manager is configured.
 * endSection sits in finally, so the section always closes, even when load throws.
 */
package emoji;

import android.os.Trace;

import tracing.TraceSupport;

public final class TracedInitRunnable
	 implements Runnable
{

    @Override
    public final void run() {
        try {
            final int level = TraceSupport.apiLevel;
            Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
            if (EmojiCompatManager.isConfigured()) {
                EmojiCompatManager.get().load();
            }
        }
        finally {
            final int level2 = TraceSupport.apiLevel;
            Trace.endSection();
        }
    }
}
