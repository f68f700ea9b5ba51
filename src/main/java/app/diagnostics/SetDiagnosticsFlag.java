package app.diagnostics;

import androidx.datastore.preferences.core.MutablePreferences;

import com.alvenix.helio.data.diagnostics.DiagnosticsPreferencesImpl;

/**
 * Preference edit that writes the enabled flag into the network logging key.
 */
public final class SetDiagnosticsFlag extends y5.i implements g6.e_2 {

    public final boolean enabled;
    public Object preferences;

    public SetDiagnosticsFlag(boolean enabled, w5.d_2 continuation) {
        super(2, continuation);
        this.enabled = enabled;
    }

    @Override
    public final w5.d_2 create(Object preferences, w5.d_2 continuation) {
        // Each call gets a fresh instance, so the preferences captured by one run are never shared
        // with another.
        SetDiagnosticsFlag copy = new SetDiagnosticsFlag(this.enabled, continuation);
        copy.preferences = preferences;
        return copy;
    }

    @Override
    public final Object invoke(Object preferences, Object continuation) {
        // Runs the body directly and returns Unit. The body contains no suspension point.
        SetDiagnosticsFlag lambda = (SetDiagnosticsFlag) create((MutablePreferences) preferences, (w5.d_2) continuation);
        s5.r_2 unit = s5.r_2.a;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        MutablePreferences preferences = (MutablePreferences) this.preferences;
        x5.a_2 singletons = x5.a_2.COROUTINE_SUSPENDED;
        o1.b_2.D(result);
        // Overwrites any earlier value for this key.
        preferences.set(DiagnosticsPreferencesImpl.networkLoggingEnabledKey, this.enabled);
        return s5.r_2.a;
    }
}
