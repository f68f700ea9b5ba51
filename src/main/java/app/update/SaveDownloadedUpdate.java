/*
 * A suspend lambda that records an available update in a MutablePreferences object. It stores the
 * given epoch-millisecond time as the available-since time and the version code as the last seen
 * available version, sets the snooze count to 0, and removes any snooze-until time and
 * banner-suppressed version. create binds a copy to the preferences, and invoke runs it at once.
 */
package app.update;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Stores since when an update is available and its version code,
 * resetting its snooze count, snooze time and banner suppression.
 */
public final class SaveDownloadedUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    /**
     * Epoch milliseconds, stored under availableSinceKey.
     */
    public final long downloadedAtEpochMs;
    public final int versionCode;

    public SaveDownloadedUpdate(long downloadedAtEpochMs, int versionCode, Continuation continuation) {
        super(2, continuation);
        this.downloadedAtEpochMs = downloadedAtEpochMs;
        this.versionCode = versionCode;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SaveDownloadedUpdate saveDownloadedUpdate = new SaveDownloadedUpdate(this.downloadedAtEpochMs, this.versionCode, continuation);
        saveDownloadedUpdate.preferences = obj;
        return saveDownloadedUpdate;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SaveDownloadedUpdate saveDownloadedUpdate = (SaveDownloadedUpdate) create((MutablePreferences) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        saveDownloadedUpdate.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutablePreferences it = (MutablePreferences) this.preferences;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The failure is rethrown first, so a failed resume changes no key.
        ResultKt.throwOnFailure(obj);
        it.set(UpdatePreferenceKeys.availableSinceKey, Long.valueOf(downloadedAtEpochMs));
        // Resetting the count and removing the snooze time and suppressed version means none of
        // the earlier snooze or banner state carries over to this version code.
        it.set(UpdatePreferenceKeys.availableSnoozeCountKey, Integer.valueOf(0));
        it.remove(UpdatePreferenceKeys.availableSnoozedUntilKey);
        it.remove(UpdatePreferenceKeys.bannerSuppressedVersionKey);
        it.set(UpdatePreferenceKeys.lastSeenAvailableVersionKey,
                Integer.valueOf(versionCode));
        return Unit.INSTANCE;
    }
}
