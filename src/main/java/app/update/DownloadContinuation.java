/*
 * Saved state of a suspended snoozeUpdate call on AppUpdateRepositoryImpl. It keeps an attempt
 * counter, two times and a version code across suspension points, and resuming re-enters
 * snoozeUpdate with itself.
 */
package app.update;

import com.alvenix.helio.data.appupdate.AppUpdateRepositoryImpl;

/** Suspend state of AppUpdateRepositoryImpl.snoozeUpdate. */
public final class DownloadContinuation extends y5.c_2 {
    public int attempt;
    public long timeMillis;
    public long delayMillis;
    public int label;
    public Object result;
    public Integer versionCode;
    public final AppUpdateRepositoryImpl repository;

    public DownloadContinuation(AppUpdateRepositoryImpl appUpdateRepositoryImpl, y5.c_2 continuation) {
        super(continuation);
        this.repository = appUpdateRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resumption so snoozeUpdate can recognize this saved state. The
        // millis argument is 0L here.
        this.label |= Integer.MIN_VALUE;
        return this.repository.snoozeUpdate(0L, this);
    }
}
