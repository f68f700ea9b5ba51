/*
 * Writes a captured boolean under a captured Preferences.Key, so one class serves any boolean
 * preference. It runs as a two-argument suspend block: invoke calls create, which makes a new
 * instance carrying the same key and value plus the MutablePreferences, then runs invokeSuspend on
 * it.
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

public final class SetKeyBoolUpdate extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * The key is raw and unchecked here; it must be a Boolean key, since the value written is a
     * Boolean.
     */
    public final Preferences.Key key;
    public final boolean value;
    public Object preferences;

    public SetKeyBoolUpdate(Preferences.Key key, boolean z, Continuation continuation) {
        super(2, continuation);
        this.key = key;
        this.value = z;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SetKeyBoolUpdate setKeyBoolUpdate = new SetKeyBoolUpdate(this.key, this.value, continuation);
        setKeyBoolUpdate.preferences = obj;
        return setKeyBoolUpdate;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not a MutablePreferences fails here with a ClassCastException.
        return ((SetKeyBoolUpdate) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result passed as the resume value is rethrown here, before the write.
        ResultKt.throwOnFailure(obj);
        // Autoboxing turns the primitive into a Boolean for the generic set call below.
        Boolean boxedValue = this.value;
        mutablePreferences.set(this.key, boxedValue);
        return Unit.INSTANCE;
    }
}
