/*
 * Keeps the suspended state of ScreenCarePrefsMapper.emit, meaning the resumed value and the
 * label, and calls emit again with this object once the suspended work resumes.
 */
package app.datastore;

import app.analytics.ScreenCarePrefsMapper;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SunEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ScreenCarePrefsMapper collector;

    /**
     * The continuation passed in belongs to the caller, which is resumed after emit completes.
     */
    public SunEmitContinuation(ScreenCarePrefsMapper screenCarePrefsMapper, Continuation continuation) {
        super(continuation);
        this.collector = screenCarePrefsMapper;
    }

    @Override // BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the call as resumed so emit() picks up the stored result
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
