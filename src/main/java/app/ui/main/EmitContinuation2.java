/*
 * Keeps the resume state of a suspended ScreenCarePrefsMapper.emit call. When the coroutine
 * resumes, it calls emit again with itself.
 */
package app.ui.main;

import app.analytics.ScreenCarePrefsMapper;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation class for managing coroutine state of ScreenCarePrefsMapper.emit.
 */
public final class EmitContinuation2 extends ContinuationImpl {
    public Object result;
    public int label;
    public final ScreenCarePrefsMapper owner;

    public EmitContinuation2(ScreenCarePrefsMapper owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit on label follows the Kotlin coroutine convention that lets emit
        // recognise a resumption of this continuation. The value argument is passed as null.
        this.label |= Integer.MIN_VALUE;
        return owner.emit((Object) null, this);
    }
}
