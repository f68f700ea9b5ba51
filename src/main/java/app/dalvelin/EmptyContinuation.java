/*
 * Shared continuation whose context is EmptyContext.INSTANCE and whose resumeWith discards every
 * result, whether success or failure.
 */
package app.dalvelin;

import coroutines.Continuation;
import coroutines.CoroutineContext;
import coroutines.EmptyContext;

public final class EmptyContinuation implements Continuation {
    public static final EmptyContinuation instance = new EmptyContinuation();

    @Override
    public final CoroutineContext getContext() {
        return EmptyContext.INSTANCE;
    }

    @Override
    public final void resumeWith(Object obj) {
    }
}
