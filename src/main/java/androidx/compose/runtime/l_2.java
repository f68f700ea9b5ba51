/*
 * Static helpers that return the MonotonicFrameClock context key; both ignore their argument, and
 * b only forwards to a.
 */
package androidx.compose.runtime;

import kotlin.coroutines.CoroutineContext;

public abstract class l_2 {
    static {
        // Reading this static field in the static initializer forces MonotonicFrameClock's key to
        // be initialized when this class is first used.
        MonotonicFrameClock.Key key = MonotonicFrameClock.Key;
    }

    public static CoroutineContext.Key a(MonotonicFrameClock monotonicFrameClock) {
        return MonotonicFrameClock.Key;
    }

    public static CoroutineContext.Key b(MonotonicFrameClock monotonicFrameClock) {
        return a(monotonicFrameClock);
    }
}
