/*
 * A Flow that, when collected, collects upstream through a BooleanPreferenceMapper built from the
 * downstream collector, the key and the default value. It returns Unit once finished, or the
 * suspension marker if the upstream suspends.
 */
package app.datastore;

import androidx.datastore.preferences.core.Preferences;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class BooleanKeyFlow implements Flow {

    public final Flow upstream;
    public final Preferences.Key key;
    public final boolean defaultValue;

    public BooleanKeyFlow(Flow flow, Preferences.Key key, boolean z) {
        this.upstream = flow;
        this.key = key;
        this.defaultValue = z;
    }

    @Override // Flow
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object objCollect = this.upstream.collect(new BooleanPreferenceMapper(flowCollector, this.key, this.defaultValue), continuation);
        // A suspension marker is passed back unchanged so the caller can resume later, and every
        // other result is reported as Unit.
        return objCollect == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect : Unit.INSTANCE;
    }
}
