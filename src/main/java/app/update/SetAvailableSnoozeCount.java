package app.update;

import androidx.datastore.preferences.core.MutablePreferences;

/** Stores the snooze count of the available update. */
public final class SetAvailableSnoozeCount extends y5.i implements g6.e_2 {
    public Object preferences;
    public final int snoozeCount;

    public SetAvailableSnoozeCount(int snoozeCount, w5.d_2 continuation) {
        super(2, continuation);
        this.snoozeCount = snoozeCount;
    }

    @Override
    public final w5.d_2 create(Object obj, w5.d_2 continuation) {
        // Each edit gets a new instance bound to obj with the same count. The original stays
        // unbound.
        SetAvailableSnoozeCount setAvailableSnoozeCount = new SetAvailableSnoozeCount(this.snoozeCount, continuation);
        setAvailableSnoozeCount.preferences = obj;
        return setAvailableSnoozeCount;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the bound copy at once and returns the unit value. invokeSuspend never suspends.
        SetAvailableSnoozeCount setAvailableSnoozeCount = (SetAvailableSnoozeCount) create((MutablePreferences) obj, (w5.d_2) obj2);
        s5.r_2 unit = s5.r_2.a;
        setAvailableSnoozeCount.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutablePreferences it = (MutablePreferences) this.preferences;
        x5.a_2 coroutineSingletons = x5.a_2.COROUTINE_SUSPENDED;
        o1.b_2.D(obj);
        // The count is written as given, with no increment or bound check here. A negative value
        // is stored too.
        it.set(UpdatePreferenceKeys.availableSnoozeCountKey, Integer.valueOf(this.snoozeCount));
        return s5.r_2.a;
    }
}
