/*
 * An edit block that writes the pixel-shift flag into preferences under pixel_shift_enabled.
 * create binds a fresh copy to the preferences object and continuation, invoke runs that copy, and
 * invokeSuspend makes the write and returns Unit.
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

public final class PixelShiftEdit extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean $enabled;
    public Object preferences;

    public PixelShiftEdit(boolean z, Continuation continuation) {
        super(2, continuation);
        // Captured once and copied into every instance that create makes.
        this.$enabled = z;
    }

    @Override // BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        PixelShiftEdit pixelShiftEdit = new PixelShiftEdit(this.$enabled, continuation);
        pixelShiftEdit.preferences = obj;
        return pixelShiftEdit;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((PixelShiftEdit) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resume value holds a failure it is thrown here, and nothing is written.
        ResultKt.throwOnFailure(obj);
        // reading a key initialises PreferenceKeys
        Preferences.Key key = PreferenceKeys.wallpapersV2Migrated;
        ((MutablePreferences) this.preferences).set(PreferenceKeys.pixelShiftEnabled, this.$enabled);
        // There is no suspension point, so the result is always Unit.
        return Unit.INSTANCE;
    }
}
