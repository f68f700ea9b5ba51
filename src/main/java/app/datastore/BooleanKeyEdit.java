/*
 * An edit block that writes one boolean into a MutablePreferences under the key it was built with.
 * create makes a fresh copy bound to the given preferences object and continuation, invoke casts
 * its two arguments and runs that copy, and invokeSuspend does the write.
 */
package app.datastore;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class BooleanKeyEdit extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Preferences.Key $key;
    public final boolean $enabled;
    /**
     * Only create sets this field, so invokeSuspend has to run on an instance made by create, not
     * on the template.
     */
    public Object preferences;

    public BooleanKeyEdit(Preferences.Key key, boolean z, Continuation continuation) {
        super(2, continuation);
        this.$key = key;
        this.$enabled = z;
    }

    @Override // BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        BooleanKeyEdit booleanKeyEdit = new BooleanKeyEdit(this.$key, this.$enabled, continuation);
        booleanKeyEdit.preferences = obj;
        return booleanKeyEdit;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((BooleanKeyEdit) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resume value carries a failure it is rethrown here, before anything is written.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.preferences).set(this.$key, Boolean.valueOf(this.$enabled));
        // The block has no suspension point, so it finishes in a single call.
        return Unit.INSTANCE;
    }
}
