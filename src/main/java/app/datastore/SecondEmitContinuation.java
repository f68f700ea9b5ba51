/*
 * Resumption frame for SettingsFlowMapper.emit: invokeSuspend saves the value it resumed with in
 * result and re-enters emit with a null value and itself.
 */
package app.datastore;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SecondEmitContinuation extends ContinuationImpl {
  public Object result;
  public int state;
  public final SettingsFlowMapper flow;

  public SecondEmitContinuation(SettingsFlowMapper flow, Continuation continuation) {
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
