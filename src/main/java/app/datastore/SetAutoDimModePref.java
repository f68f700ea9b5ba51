/*
 * Stores the value of a captured AutoDimMode under PreferenceKeys.autoDimMode as a two-argument
 * suspend block over MutablePreferences. invoke uses create to get a new instance bound to the
 * preferences, then runs invokeSuspend on it; the mode is passed along unchanged to every
 * instance.
 */
package app.datastore;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import com.alvenix.helio.domain.models.AutoDimMode;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class SetAutoDimModePref extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * The enum itself is not stored; only what its getValue returns goes into the preferences.
     */
    public final AutoDimMode mode;
    public Object preferences;

    public SetAutoDimModePref(AutoDimMode autoDimMode, Continuation continuation) {
        super(2, continuation);
        this.mode = autoDimMode;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SetAutoDimModePref setAutoDimModePref = new SetAutoDimModePref(this.mode, continuation);
        setAutoDimModePref.preferences = obj;
        return setAutoDimModePref;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not a MutablePreferences fails here with a ClassCastException.
        return ((SetAutoDimModePref) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result passed as the resume value is rethrown here, so the mode is not written.
        ResultKt.throwOnFailure(obj);
        Preferences.Key keyBooleanKey = PreferenceKeys.wallpapersV2Migrated;
        // A null mode would throw a NullPointerException here, before anything is set.
        mutablePreferences.set(PreferenceKeys.autoDimMode, this.mode.getValue());
        return Unit.INSTANCE;
    }
}
