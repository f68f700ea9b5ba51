/*
 * Same shape as the other preference edit blocks. invoke takes the MutablePreferences and
 * Continuation, create makes a copy bound to them, and invokeSuspend stores the captured flag
 * under blackNightBackground. It completes without suspending.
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
 * Edit block that writes the black night background flag. Only that key is changed by this block.
 */
public final class SetBlackNightBackgroundPref extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Fixed at construction; create passes it on, so every copy writes the same value.
     */
    public final boolean enabled;
    /**
     * Left null by the constructor. It is filled only on the copy that create returns, and
     * invokeSuspend needs it set.
     */
    public Object preferences;

    /**
     * Arity 2 means the block takes the MutablePreferences and a Continuation. The flag is
     * captured and copied by create.
     */
    public SetBlackNightBackgroundPref(boolean z, Continuation continuation) {
        super(2, continuation);
        this.enabled = z;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The passed continuation is kept as the copy's completion.
        SetBlackNightBackgroundPref setBlackNightBackgroundPref = new SetBlackNightBackgroundPref(this.enabled, continuation);
        // Binding the preferences to the fresh copy means two runs never write through the same
        // field.
        setBlackNightBackgroundPref.preferences = obj;
        return setBlackNightBackgroundPref;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Passing anything other than MutablePreferences fails with ClassCastException at this
        // cast, before any write.
        return ((SetBlackNightBackgroundPref) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * The primitive is boxed to Boolean for the set call. Every run writes the same captured
     * value.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown before the write. The Unit passed by invoke never fails.
        ResultKt.throwOnFailure(obj);
        Preferences.Key keyBooleanKey = PreferenceKeys.wallpapersV2Migrated;
        mutablePreferences.set(PreferenceKeys.blackNightBackground, this.enabled);
        // Unit signals completion without suspension.
        return Unit.INSTANCE;
    }
}
