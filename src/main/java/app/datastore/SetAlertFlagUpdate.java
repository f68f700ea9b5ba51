/*
 * Writes a captured boolean to AlertsPreferenceKeys.forecastChipEnabledKey as a two-argument
 * suspend block over MutablePreferences. invoke uses create to get a new instance bound to the
 * preferences, then runs invokeSuspend on it; enabled is passed along unchanged to every instance.
 */
package app.datastore;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class SetAlertFlagUpdate extends SuspendLambda implements Function2<Object, Object, Object> {

    public final boolean enabled;
    /**
     * Set only through create; invokeSuspend casts it back to MutablePreferences.
     */
    public Object preferences;

    public SetAlertFlagUpdate(boolean z, Continuation continuation) {
        super(2, continuation);
        this.enabled = z;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SetAlertFlagUpdate setAlertFlagUpdate = new SetAlertFlagUpdate(this.enabled, continuation);
        setAlertFlagUpdate.preferences = obj;
        return setAlertFlagUpdate;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not a MutablePreferences fails here with a ClassCastException.
        return ((SetAlertFlagUpdate) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result passed as the resume value is rethrown here, before anything is written.
        ResultKt.throwOnFailure(obj);
        Preferences.Key keyBooleanKey = AlertsPreferenceKeys.alertsMasterEnabledKey;
        // The primitive boolean is boxed to Boolean for the generic set call, so true and false
        // are both written; neither one removes the key.
        mutablePreferences.set(AlertsPreferenceKeys.forecastChipEnabledKey, this.enabled);
        return Unit.INSTANCE;
    }
}
