/*
 * Removes every key found in either of two maps from a MutablePreferences, then sets
 * PrefsSplitMigration.SPLIT_MIGRATED_KEY to true. It is a two-argument suspend block: invoke calls
 * create to get a new instance bound to the preferences and the caller's continuation, then runs
 * invokeSuspend on that instance. The two maps are shared by reference with every instance that
 * create makes.
 */
package app.datastore;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import com.alvenix.helio.data.preferences.PrefsSplitMigration;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.util.Iterator;
import java.util.Map;
import kotlin.ResultKt;
import kotlin.collections.SetsKt;

public final class ClearStaleKeysUpdate extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Only the key sets of both maps are read here; their values are never used.
     */
    public final Map firstMap;
    public final Map secondMap;
    public Object preferences;

    public ClearStaleKeysUpdate(Map map, Map map2, Continuation continuation) {
        super(2, continuation);
        this.firstMap = map;
        this.secondMap = map2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ClearStaleKeysUpdate clearStaleKeysUpdate = new ClearStaleKeysUpdate(this.firstMap, this.secondMap, continuation);
        // The preferences object is kept in a field because invokeSuspend receives only the resume
        // value.
        clearStaleKeysUpdate.preferences = obj;
        return clearStaleKeysUpdate;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not a MutablePreferences fails here with a ClassCastException.
        return ((ClearStaleKeysUpdate) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resume value is a failed Result, its exception is rethrown before any key is
        // removed.
        ResultKt.throwOnFailure(obj);
        // SetsKt.plus joins the two key sets into one set, so a key present in both maps is
        // removed only once. With both maps empty, nothing is removed and only the flag below is
        // written.
        Iterator it = SetsKt.plus(this.firstMap.keySet(), (Iterable) this.secondMap.keySet()).iterator();
        while (it.hasNext()) {
            // Each key must be a Preferences.Key, or the cast throws.
            mutablePreferences.remove((Preferences.Key) it.next());
        }
        // The flag is written only after every removal has finished.
        mutablePreferences.set(PrefsSplitMigration.SPLIT_MIGRATED_KEY, Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
