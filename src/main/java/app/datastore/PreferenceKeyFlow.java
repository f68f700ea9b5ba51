/*
 * Wraps an upstream Flow and collects it through a PreferenceBooleanFlowMapper bound to one
 * preference key. The mapper passes results on to the downstream collector.
 */
package app.datastore;

import androidx.datastore.preferences.core.Preferences;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class PreferenceKeyFlow implements Flow {
    /**
     * Fixed at construction; 0 picks mapper variant 0, and every other value picks variant 1.
     */
    public final int _id;
    public final Preferences.Key key;
    public final Flow upstream;

    public PreferenceKeyFlow(Flow flow, Preferences.Key key, int i) {
        this._id = i;
        this.upstream = flow;
        this.key = key;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // _id selects the mapper variant passed downstream
        switch (this._id) {
            case 0:
                Object objCollect = this.upstream.collect(new PreferenceBooleanFlowMapper(flowCollector, this.key, 0), continuation);
                // If the upstream suspends, the suspension marker is returned unchanged so the
                // caller suspends too; otherwise collection has finished and Unit is returned.
                return objCollect == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect : Unit.INSTANCE;
            default:
                // Covers every nonzero _id, including negative values, so a value such as 7 still
                // yields variant 1.
                Object objCollect2 = this.upstream.collect(new PreferenceBooleanFlowMapper(flowCollector, this.key, 1), continuation);
                return objCollect2 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect2 : Unit.INSTANCE;
        }
    }
}
