/*
 * Carries a coroutine context together with a Throwable, and answers fold, get, minusKey and plus
 * entirely from the wrapped context.
 */
package app.dalvelin;

import coroutines.ContextElement;
import coroutines.ContextKey;
import coroutines.CoroutineContext;

import app.ui.lambda.Callback2;

public final class CoroutineContextWrapper implements CoroutineContext {
    public final CoroutineContext context;
    public final Throwable cause;

    public CoroutineContextWrapper(CoroutineContext coroutineContext, Throwable th) {
        this.context = coroutineContext;
        this.cause = th;
    }

    @Override
    public final Object fold(Object obj, Callback2 callback2) {
        return this.context.fold(obj, callback2);
    }

    @Override
    public final ContextElement get(ContextKey contextKey) {
        return this.context.get(contextKey);
    }

    /**
     * minusKey and plus hand back whatever the wrapped context returns and do not wrap it again
     * here, so the stored cause is not attached to the resulting context.
     */
    @Override
    public final CoroutineContext minusKey(ContextKey contextKey) {
        return this.context.minusKey(contextKey);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        return this.context.plus(coroutineContext);
    }
}
