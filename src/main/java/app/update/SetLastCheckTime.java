package app.update;

import androidx.datastore.preferences.core.MutablePreferences;

/** Stores the time of the last update check. */
public final class SetLastCheckTime extends y5.i implements g6.e_2 {
    public Object preferences;
    public final long lastCheckEpochMs;

    public SetLastCheckTime(long lastCheckEpochMs, w5.d_2 continuation) {
        super(2, continuation);
        this.lastCheckEpochMs = lastCheckEpochMs;
    }

    @Override
    public final w5.d_2 create(Object obj, w5.d_2 continuation) {
        // Each edit gets a new instance bound to obj, carrying the same time.
        SetLastCheckTime setLastCheckTime = new SetLastCheckTime(this.lastCheckEpochMs, continuation);
        setLastCheckTime.preferences = obj;
        return setLastCheckTime;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the bound copy at once. There is no suspension point, so the unit value is
        // returned.
        SetLastCheckTime setLastCheckTime = (SetLastCheckTime) create((MutablePreferences) obj, (w5.d_2) obj2);
        s5.r_2 unit = s5.r_2.a;
        setLastCheckTime.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutablePreferences it = (MutablePreferences) this.preferences;
        x5.a_2 coroutineSingletons = x5.a_2.COROUTINE_SUSPENDED;
        o1.b_2.D(obj);
        // Overwrites any stored time with no comparison, so an earlier time can replace a later
        // one.
        it.set(UpdatePreferenceKeys.lastCheckKey, Long.valueOf(this.lastCheckEpochMs));
        return s5.r_2.a;
    }
}
