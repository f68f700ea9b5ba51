package app.update;

import androidx.datastore.preferences.core.MutablePreferences;

/** Removes the stored download time and version code of a downloaded update. */
public final class ClearUpdatePreferences extends y5.i implements g6.e_2 {
    public Object preferences;

    /**
     * arity is passed through here, but create always builds its copy with arity 2.
     */
    public ClearUpdatePreferences(int arity, w5.d_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final w5.d_2 create(Object obj, w5.d_2 continuation) {
        ClearUpdatePreferences clearUpdatePreferences =
                new ClearUpdatePreferences(2, continuation);
        clearUpdatePreferences.preferences = obj;
        return clearUpdatePreferences;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a copy bound to obj and runs it at once. invokeSuspend has no suspension point,
        // so the unit value is the result.
        ClearUpdatePreferences clearUpdatePreferences = (ClearUpdatePreferences) create((MutablePreferences) obj, (w5.d_2) obj2);
        s5.r_2 unit = s5.r_2.a;
        clearUpdatePreferences.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutablePreferences it = (MutablePreferences) this.preferences;
        x5.a_2 coroutineSingletons = x5.a_2.COROUTINE_SUSPENDED;
        o1.b_2.D(obj);
        // Both download keys are removed in one edit, the same pair SaveDownloadedAt writes. A key
        // that is already absent stays absent.
        it.remove(UpdatePreferenceKeys.downloadedAtKey);
        it.remove(UpdatePreferenceKeys.downloadedVersionCodeKey);
        return s5.r_2.a;
    }
}
