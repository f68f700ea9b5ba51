/*
 * A suspend lambda that edits a MutablePreferences object by removing the downloaded-at time and
 * the downloaded version code. create binds the preferences to a new instance, invoke runs that
 * instance straight through, and invokeSuspend does the edit without suspending.
 */
package app.update;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Removes the stored download time and version code of a downloaded update. */
public final class ClearUpdatePreferences extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The preferences given to create. They are set on the new copy, not on the instance create is
     * called on.
     */
    public Object preferences;

    public ClearUpdatePreferences(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The copy always gets arity 2, whatever arity this instance was built with.
        ClearUpdatePreferences clearUpdatePreferences =
                new ClearUpdatePreferences(2, continuation);
        clearUpdatePreferences.preferences = obj;
        return clearUpdatePreferences;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ClearUpdatePreferences clearUpdatePreferences = (ClearUpdatePreferences) create((MutablePreferences) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The body never suspends, so the Unit returned here comes after the edit is done.
        clearUpdatePreferences.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutablePreferences it = (MutablePreferences) this.preferences;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure delivered as the resume value is rethrown before the preferences are touched.
        ResultKt.throwOnFailure(obj);
        it.remove(UpdatePreferenceKeys.downloadedAtKey);
        it.remove(UpdatePreferenceKeys.downloadedVersionCodeKey);
        return Unit.INSTANCE;
    }
}
