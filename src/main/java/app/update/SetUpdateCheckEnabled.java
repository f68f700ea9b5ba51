package app.update;

import androidx.datastore.preferences.core.MutablePreferences;

/** Stores whether update checks are enabled. */
public final class SetUpdateCheckEnabled extends y5.i implements g6.e_2 {
    public Object preferences;
    public final boolean enabled;

    public SetUpdateCheckEnabled(boolean enabled, w5.d_2 continuation) {
        super(2, continuation);
        this.enabled = enabled;
    }

    @Override
    public final w5.d_2 create(Object obj, w5.d_2 continuation) {
        // Each edit gets a new instance bound to obj, carrying the same flag.
        SetUpdateCheckEnabled setUpdateCheckEnabled = new SetUpdateCheckEnabled(this.enabled, continuation);
        setUpdateCheckEnabled.preferences = obj;
        return setUpdateCheckEnabled;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the bound copy at once. There is no suspension point, so the unit value is
        // returned.
        SetUpdateCheckEnabled setUpdateCheckEnabled = (SetUpdateCheckEnabled) create((MutablePreferences) obj, (w5.d_2) obj2);
        s5.r_2 unit = s5.r_2.a;
        setUpdateCheckEnabled.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutablePreferences it = (MutablePreferences) this.preferences;
        x5.a_2 coroutineSingletons = x5.a_2.COROUTINE_SUSPENDED;
        o1.b_2.D(obj);
        // false is written explicitly rather than removing the key. After any call the key is
        // present.
        it.set(
                UpdatePreferenceKeys.updateCheckEnabledKey,
                Boolean.valueOf(this.enabled)
        );
        return s5.r_2.a;
    }
}
