/*
 * Holds the resume state for a suspended PreferenceBooleanFlowMapper.emit call. On resume it
 * stores the incoming value, sets the sign bit of label and calls emit again, passing itself as
 * the continuation.
 */
package app.datastore;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitContinuation5 extends ContinuationImpl {
    public final PreferenceBooleanFlowMapper mapper;
    public int label;
    public Object result;

    public FlowEmitContinuation5(PreferenceBooleanFlowMapper preferenceBooleanFlowMapper, Continuation continuation) {
        super(continuation);
        this.mapper = preferenceBooleanFlowMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit keeps the low bits of label, which record where emit suspended.
        this.label |= Integer.MIN_VALUE;
        return mapper.emit(null, this);
    }
}
