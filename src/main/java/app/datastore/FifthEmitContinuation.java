/*
 * Resumption frame for AlertsPreferencesFlow.emit: invokeSuspend saves the resume value in result
 * and re-enters emit with a null value and this object as its continuation.
 */
package app.datastore;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FifthEmitContinuation extends ContinuationImpl {
  public Object result;
  public int state;
  public final AlertsPreferencesFlow flow;

  public FifthEmitContinuation(AlertsPreferencesFlow flow, Continuation continuation) {
    super(continuation);
    this.flow = flow;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // flags the continuation so the resumed call reuses it
    state |= Integer.MIN_VALUE;
    return flow.emit(null, this);
  }
}
