/*
 * An edit block that stores a time-format string in preferences under the time_format key. create
 * binds a fresh copy to the given preferences object and continuation, invoke casts its arguments
 * and runs that copy, and invokeSuspend makes the single write and returns Unit without
 * suspending.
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

public final class TimeFormatEdit extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $timeFormat;
    /**
     * Only create assigns this field, so invokeSuspend has to run on a copy made by create and not
     * on the template instance.
     */
    public Object preferences;

    public TimeFormatEdit(String str, Continuation continuation) {
        super(2, continuation);
        this.$timeFormat = str;
    }

    @Override // BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        TimeFormatEdit timeFormatEdit = new TimeFormatEdit(this.$timeFormat, continuation);
        timeFormatEdit.preferences = obj;
        return timeFormatEdit;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((TimeFormatEdit) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure carried by the resume value is rethrown here, so nothing is written.
        ResultKt.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        // reading a key initialises PreferenceKeys
        Preferences.Key key = PreferenceKeys.wallpapersV2Migrated;
        // The string is stored exactly as passed to the constructor, with no conversion.
        mutablePreferences.set(PreferenceKeys.timeFormat, this.$timeFormat);
        return Unit.INSTANCE;
    }
}
