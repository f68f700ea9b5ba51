/*
 * A cold Flow that does its work only when collected. It collects the upstream flow through an
 * AlertsPreferencesFlow collector, built from the downstream collector, the shared
 * AlertsPreferencesImpl and a mode taken from variant. When the upstream finishes it returns Unit,
 * but it passes a suspension marker back unchanged so the caller's coroutine can resume later.
 */
package app.datastore;

import com.alvenix.helio.data.preferences.AlertsPreferencesImpl;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class AlertsPreferenceFlow implements Flow {
  public final AlertsPreferencesImpl preferencesImpl;
  /**
   * Chooses the collector mode: 0 and 1 are passed on as they are, and any other value, negatives
   * included, becomes mode 2.
   */
  public final int variant;
  public final Flow upstream;

  public AlertsPreferenceFlow(
      Flow flow, AlertsPreferencesImpl alertsPreferencesImpl, int i) {
    this.variant = i;
    this.upstream = flow;
    this.preferencesImpl = alertsPreferencesImpl;
  }

  @Override // Flow
  public final Object collect(FlowCollector flowCollector, Continuation continuation) {
    Unit unit = Unit.INSTANCE;
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    Flow flow = this.upstream;
    AlertsPreferencesImpl alertsPreferencesImpl = this.preferencesImpl;
    switch (this.variant) {
      case 0:
        Object collect = flow.collect(
            new AlertsPreferencesFlow(flowCollector, alertsPreferencesImpl, 0),
            continuation);
        // Returning COROUTINE_SUSPENDED tells the caller that collection has paused. Any other
        // result means the upstream has completed, and that is reported as Unit.
        return collect == coroutineSingletons ? collect : unit;
      case 1:
        Object collect2 = flow.collect(
            new AlertsPreferencesFlow(flowCollector, alertsPreferencesImpl, 1),
            continuation);
        return collect2 == coroutineSingletons ? collect2 : unit;
      default:
        Object collect3 = flow.collect(
            new AlertsPreferencesFlow(flowCollector, alertsPreferencesImpl, 2),
            continuation);
        return collect3 == coroutineSingletons ? collect3 : unit;
    }
  }
}
