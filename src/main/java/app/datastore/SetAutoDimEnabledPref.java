/*
 * Shaped as the edit block that the DataStore edit extension in EditBlock.kt accepts. invoke
 * receives the MutablePreferences and a Continuation. create then builds a copy that holds those
 * preferences and the captured flag, and invokeSuspend writes the flag under autoDimEnabled. The
 * block never suspends, so one pass always ends it with Unit.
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

/**
 * Edit block that writes the auto-dim on/off flag. Only the autoDimEnabled key is changed; every
 * other stored preference is left as it was.
 */
public final class SetAutoDimEnabledPref extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Null on an instance made by the constructor. Only copies from create carry the preferences
     * that invokeSuspend casts and writes to.
     */
    public Object preferences;
    /**
     * The value to store; it is final and copied unchanged into every instance.
     */
    public final boolean enabled;

    /**
     * Arity 2 means the block takes the MutablePreferences and a Continuation. The flag is
     * captured here and copied into each instance made by create.
     */
    public SetAutoDimEnabledPref(boolean z, Continuation continuation) {
        super(2, continuation);
        this.enabled = z;
    }

    /**
     * Each call builds a fresh instance bound to the given preferences, so concurrent runs never
     * share the preferences field.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The caller's continuation becomes the new instance's completion.
        SetAutoDimEnabledPref setAutoDimEnabledPref = new SetAutoDimEnabledPref(this.enabled, continuation);
        setAutoDimEnabledPref.preferences = obj;
        return setAutoDimEnabledPref;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to MutablePreferences, so any other type throws
        // ClassCastException before anything is written.
        return ((SetAutoDimEnabledPref) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, before the preferences are touched. On the
        // first run the argument is Unit, so nothing is thrown.
        ResultKt.throwOnFailure(obj);
        Preferences.Key keyBooleanKey = PreferenceKeys.wallpapersV2Migrated;
        // The primitive is boxed to Boolean here. The key must be a Boolean key or the read side
        // will not match.
        mutablePreferences.set(PreferenceKeys.autoDimEnabled, this.enabled);
        // Returning Unit rather than COROUTINE_SUSPENDED tells the caller that the block finished
        // in this single step.
        return Unit.INSTANCE;
    }
}
