/*
 * Resumption state for ScreenCarePrefsMapper.emit. It records the result the coroutine resumed
 * with and its label. On each resume it calls the mapper's emit again, passing a null value and
 * itself as the continuation.
 */
package app.alerts.evaluation;

import app.analytics.ScreenCarePrefsMapper;
import coroutines.ContinuationImplWithContext;

public final class FlowContinuation extends ContinuationImplWithContext {
    public Object result;
    public int label;
    public final ScreenCarePrefsMapper mapper;

    public FlowContinuation(ScreenCarePrefsMapper screenCarePrefsMapper, w5.d_2 continuation) {
        super(continuation);
        this.mapper = screenCarePrefsMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the continuation as resumed before re-entering emit.
        this.label |= Integer.MIN_VALUE;
        return this.mapper.emit(null, this);
    }
}
