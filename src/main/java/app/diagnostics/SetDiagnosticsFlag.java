/*
 * Suspend lambda that writes a boolean into a DataStore MutablePreferences under
 * DiagnosticsPreferencesImpl.networkLoggingEnabledKey. create copies the captured flag into a new
 * instance bound to the given preferences, and invoke runs that copy straight away. invokeSuspend
 * then does the single write without suspending and returns Unit.
 */
package app.diagnostics;

import androidx.datastore.preferences.core.MutablePreferences;

import com.alvenix.helio.data.diagnostics.DiagnosticsPreferencesImpl;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetDiagnosticsFlag extends SuspendLambda implements Function2<Object, Object, Object> {

    public final boolean enabled;
    /**
     * Set only by create; invokeSuspend casts it to MutablePreferences and writes to it, so a null
     * value there would fail.
     */
    public Object preferences;

    public SetDiagnosticsFlag(boolean enabled, Continuation continuation) {
        super(2, continuation);
        this.enabled = enabled;
    }

    @Override
    public final Continuation create(Object preferences, Continuation continuation) {
        SetDiagnosticsFlag copy = new SetDiagnosticsFlag(this.enabled, continuation);
        copy.preferences = preferences;
        return copy;
    }

    @Override
    public final Object invoke(Object preferences, Object continuation) {
        SetDiagnosticsFlag lambda = (SetDiagnosticsFlag) create((MutablePreferences) preferences, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The value returned by invokeSuspend is discarded and Unit is returned directly, which
        // matches because invokeSuspend never suspends.
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        MutablePreferences preferences = (MutablePreferences) this.preferences;
        CoroutineSingletons singletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows any failure carried by the resumed result before the preference is written.
        ResultKt.throwOnFailure(result);
        preferences.set(DiagnosticsPreferencesImpl.networkLoggingEnabledKey, this.enabled);
        return Unit.INSTANCE;
    }
}
