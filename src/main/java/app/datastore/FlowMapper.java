/*
 * A Flow that, when collected, collects upstream through a SettingsFlowMapper and returns Unit
 * once finished. If the upstream suspends, it passes back the suspension marker instead.
 */
package app.datastore;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class FlowMapper implements Flow {
  /**
   * Maps variants 0, 1 and 2 to mapper kinds 5, 6 and 7, and any other value, negatives included,
   * to kind 8.
   */
  public final int variant;
  public final Flow upstream;

  public FlowMapper(Flow flow, int i) {
    this.variant = i;
    this.upstream = flow;
  }

  @Override // Flow
  public final Object collect(FlowCollector flowCollector, Continuation continuation) {
    Unit unit = Unit.INSTANCE;
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    Flow flow = this.upstream;
    // each variant wraps the collector in a SettingsFlowMapper of its own kind
    switch (this.variant) {
      case 0:
        Object collect = flow.collect(new SettingsFlowMapper(flowCollector, 5), continuation);
        // Example: variant 1 collects through SettingsFlowMapper kind 6. If that collect returns
        // COROUTINE_SUSPENDED, the marker goes back to the caller instead of Unit.
        return collect == coroutineSingletons ? collect : unit;
      case 1:
        Object collect2 = flow.collect(new SettingsFlowMapper(flowCollector, 6), continuation);
        return collect2 == coroutineSingletons ? collect2 : unit;
      case 2:
        Object collect3 = flow.collect(new SettingsFlowMapper(flowCollector, 7), continuation);
        return collect3 == coroutineSingletons ? collect3 : unit;
      default:
        Object collect4 = flow.collect(new SettingsFlowMapper(flowCollector, 8), continuation);
        return collect4 == coroutineSingletons ? collect4 : unit;
    }
  }
}
