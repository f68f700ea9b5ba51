/*
 * An edit block that stores a ScreenOrientation in preferences as its value string under the
 * screen_orientation key. create binds a fresh copy to the given preferences object and
 * continuation, invoke casts its arguments and runs that copy, and invokeSuspend makes the single
 * write and finishes without suspending.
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
import com.alvenix.helio.domain.models.ScreenOrientation;

public final class ScreenOrientationEdit extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ScreenOrientation $orientation;
    /**
     * Only create assigns this field, so invokeSuspend has to run on a copy made by create and not
     * on the template instance.
     */
    public Object preferences;

    public ScreenOrientationEdit(ScreenOrientation screenOrientation, Continuation continuation) {
        super(2, continuation);
        this.$orientation = screenOrientation;
    }

    @Override // BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        ScreenOrientationEdit screenOrientationEdit = new ScreenOrientationEdit(this.$orientation, continuation);
        screenOrientationEdit.preferences = obj;
        return screenOrientationEdit;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ScreenOrientationEdit) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure carried in the resume value is rethrown here, so nothing is written.
        ResultKt.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        // reading a key initialises PreferenceKeys
        Preferences.Key key = PreferenceKeys.wallpapersV2Migrated;
        // Only the enum's value string is stored, so reading the setting back needs a lookup from
        // that string to an orientation.
        mutablePreferences.set(PreferenceKeys.screenOrientation, this.$orientation.value);
        return Unit.INSTANCE;
    }
}
