package app.update;

import androidx.datastore.preferences.core.MutablePreferences;

/** Stores the version code whose banner is suppressed, or clears it when null. */
public final class SetBannerSuppressedVersion extends y5.i implements g6.e_2 {
    public Object preferences;
    public final Integer versionCode;

    public SetBannerSuppressedVersion(Integer versionCode1, w5.d_2 continuation) {
        super(2, continuation);
        this.versionCode = versionCode1;
    }

    @Override
    public final w5.d_2 create(Object obj, w5.d_2 continuation) {
        // Each edit gets a new instance bound to obj, carrying the same versionCode.
        SetBannerSuppressedVersion setBannerSuppressedVersion = new SetBannerSuppressedVersion(this.versionCode, continuation);
        setBannerSuppressedVersion.preferences = obj;
        return setBannerSuppressedVersion;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the bound copy at once. There is no suspension point, so the unit value is
        // returned.
        SetBannerSuppressedVersion setBannerSuppressedVersion = (SetBannerSuppressedVersion) create((MutablePreferences) obj, (w5.d_2) obj2);
        s5.r_2 unit = s5.r_2.a;
        setBannerSuppressedVersion.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutablePreferences it = (MutablePreferences) this.preferences;
        x5.a_2 coroutineSingletons = x5.a_2.COROUTINE_SUSPENDED;
        o1.b_2.D(obj);
        Integer num = this.versionCode;
        // null clears the suppression entirely. Any non-null code, including zero or a negative
        // one, is stored unchanged.
        if (num == null) {
            it.remove(UpdatePreferenceKeys.bannerSuppressedVersionKey);
        } else {
            it.set(
                    UpdatePreferenceKeys.bannerSuppressedVersionKey,
                    num
            );
        }
        return s5.r_2.a;
    }
}
