package app.update;

import androidx.datastore.preferences.core.MutablePreferences;

/** Stores the time until which the update is snoozed, or clears it when null. */
public final class SetSnoozedUntil extends y5.i implements g6.e_2 {
    public Object preferences;
    public final Long snoozedUntil;

    public SetSnoozedUntil(Long snoozedUntil, w5.d_2 continuation) {
        super(2, continuation);
        this.snoozedUntil = snoozedUntil;
    }

    @Override
    public final w5.d_2 create(Object obj, w5.d_2 continuation) {
        // Each edit gets a new instance bound to obj, carrying the same snoozedUntil.
        SetSnoozedUntil setSnoozedUntil = new SetSnoozedUntil(this.snoozedUntil, continuation);
        setSnoozedUntil.preferences = obj;
        return setSnoozedUntil;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the bound copy at once. There is no suspension point, so the unit value is
        // returned.
        SetSnoozedUntil setSnoozedUntil = (SetSnoozedUntil) create((MutablePreferences) obj, (w5.d_2) obj2);
        s5.r_2 unit = s5.r_2.a;
        setSnoozedUntil.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutablePreferences it = (MutablePreferences) this.preferences;
        x5.a_2 coroutineSingletons = x5.a_2.COROUTINE_SUSPENDED;
        o1.b_2.D(obj);
        Long until = this.snoozedUntil;
        // null removes the key, so readers find it absent. Any non-null value is stored as is,
        // including zero or a past time.
        if (until == null) {
            it.remove(UpdatePreferenceKeys.snoozedUntilKey);
        } else {
            it.set(UpdatePreferenceKeys.snoozedUntilKey, until);
        }
        return s5.r_2.a;
    }
}
