/*
 * Pairs a continuation with a separately chosen context: resumption is forwarded to the delegate,
 * while getContext reports the stored context instead of the delegate's own.
 */
package app.dalvelin;

import continuations.CallerFrame;

import coroutines.Continuation;
import coroutines.CoroutineContext;

public final class ContinuationWrapper implements Continuation, CallerFrame {
    public final Continuation delegate;
    public final CoroutineContext context;

    public ContinuationWrapper(CoroutineContext coroutineContext, Continuation continuation) {
        this.delegate = continuation;
        this.context = coroutineContext;
    }

    @Override
    public final CallerFrame getCallerFrame() {
        Continuation continuation = this.delegate;
        // A delegate can be reported as the caller frame only if it is itself a CallerFrame; any
        // other delegate yields null, which ends the frame chain here.
        if (continuation instanceof CallerFrame) {
            return (CallerFrame) continuation;
        }
        return null;
    }

    @Override
    public final CoroutineContext getContext() {
        return this.context;
    }

    @Override
    public final void resumeWith(Object obj) {
        this.delegate.resumeWith(obj);
    }
}
