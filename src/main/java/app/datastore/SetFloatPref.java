/*
 * Stores a captured float under PreferenceKeys.autoDimStrength as a two-argument suspend block
 * over MutablePreferences. invoke uses create to get a new instance bound to the preferences, then
 * runs invokeSuspend on it; the value is passed along unchanged.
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

public final class SetFloatPref extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Neither clamped nor checked, so NaN or values outside any expected range are stored exactly
     * as given.
     */
    public final float value;
    public Object preferences;

    public SetFloatPref(float f, Continuation continuation) {
        super(2, continuation);
        this.value = f;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SetFloatPref setFloatPref = new SetFloatPref(this.value, continuation);
        setFloatPref.preferences = obj;
        return setFloatPref;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not a MutablePreferences fails here with a ClassCastException.
        return ((SetFloatPref) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result passed as the resume value is rethrown here, before the write.
        ResultKt.throwOnFailure(obj);
        Preferences.Key keyBooleanKey = PreferenceKeys.wallpapersV2Migrated;
        // The float is boxed to Float because the generic set call takes an object value.
        mutablePreferences.set(PreferenceKeys.autoDimStrength, new Float(this.value));
        return Unit.INSTANCE;
    }
}
