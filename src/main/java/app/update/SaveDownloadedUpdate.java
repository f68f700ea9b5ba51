package app.update;

import androidx.datastore.preferences.core.MutablePreferences;

/**
 * Stores since when an update is available and its version code,
 * resetting its snooze count, snooze time and banner suppression.
 */
public final class SaveDownloadedUpdate extends y5.i implements g6.e_2 {
    public Object preferences;
    public final long downloadedAtEpochMs;
    public final int versionCode;

    public SaveDownloadedUpdate(long downloadedAtEpochMs, int versionCode, w5.d_2 continuation) {
        super(2, continuation);
        this.downloadedAtEpochMs = downloadedAtEpochMs;
        this.versionCode = versionCode;
    }

    @Override
    public final w5.d_2 create(Object obj, w5.d_2 continuation) {
        // Each edit gets a new instance bound to obj, carrying the same time and version code.
        SaveDownloadedUpdate saveDownloadedUpdate = new SaveDownloadedUpdate(this.downloadedAtEpochMs, this.versionCode, continuation);
        saveDownloadedUpdate.preferences = obj;
        return saveDownloadedUpdate;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SaveDownloadedUpdate saveDownloadedUpdate = (SaveDownloadedUpdate) create((MutablePreferences) obj, (w5.d_2) obj2);
        s5.r_2 unit = s5.r_2.a;
        saveDownloadedUpdate.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutablePreferences it = (MutablePreferences) this.preferences;
        x5.a_2 coroutineSingletons = x5.a_2.COROUTINE_SUSPENDED;
        o1.b_2.D(obj);
        // The available-since time is taken from downloadedAtEpochMs. The downloaded_* keys
        // themselves are not written here.
        it.set(UpdatePreferenceKeys.availableSinceKey, Long.valueOf(downloadedAtEpochMs));
        // The count is stored as 0 rather than removed, so readers see an explicit zero.
        it.set(UpdatePreferenceKeys.availableSnoozeCountKey, Integer.valueOf(0));
        // Any snooze time or banner suppression stored before this call is dropped, whichever
        // version it was for.
        it.remove(UpdatePreferenceKeys.availableSnoozedUntilKey);
        it.remove(UpdatePreferenceKeys.bannerSuppressedVersionKey);
        it.set(UpdatePreferenceKeys.lastSeenAvailableVersionKey,
                Integer.valueOf(versionCode));
        return s5.r_2.a;
    }
}
