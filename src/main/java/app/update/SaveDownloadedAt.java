package app.update;

import androidx.datastore.preferences.core.MutablePreferences;

/** Stores the download time and version code of a downloaded update. */
public final class SaveDownloadedAt extends y5.i implements g6.e_2 {
    public Object preferences;
    public final long downloadedAtEpochMs;
    public final int versionCode;

    public SaveDownloadedAt(long downloadedAtEpochMs, int versionCode, w5.d_2 continuation) {
        super(2, continuation);
        this.downloadedAtEpochMs = downloadedAtEpochMs;
        this.versionCode = versionCode;
    }

    @Override
    public final w5.d_2 create(Object obj, w5.d_2 continuation) {
        // Each edit gets a new instance bound to obj, carrying the same time and version code.
        SaveDownloadedAt saveDownloadedAt = new SaveDownloadedAt(this.downloadedAtEpochMs, this.versionCode, continuation);
        saveDownloadedAt.preferences = obj;
        return saveDownloadedAt;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the bound copy at once. There is no suspension point, so the unit value is
        // returned.
        SaveDownloadedAt saveDownloadedAt = (SaveDownloadedAt) create((MutablePreferences) obj, (w5.d_2) obj2);
        s5.r_2 unit = s5.r_2.a;
        saveDownloadedAt.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutablePreferences it = (MutablePreferences) this.preferences;
        x5.a_2 coroutineSingletons = x5.a_2.COROUTINE_SUSPENDED;
        o1.b_2.D(obj);
        // Time and version code are written in one edit so they stay paired.
        // ClearUpdatePreferences removes the same pair.
        it.set(UpdatePreferenceKeys.downloadedAtKey, Long.valueOf(this.downloadedAtEpochMs));
        it.set(UpdatePreferenceKeys.downloadedVersionCodeKey, Integer.valueOf(this.versionCode));
        return s5.r_2.a;
    }
}
