/*
 * Saved state of a suspended checkForUpdate call on AppUpdateRepositoryImpl, with a timestamp kept
 * across the suspension. Resuming calls checkForUpdate again with itself.
 */
package app.update;

import com.alvenix.helio.data.appupdate.AppUpdateRepositoryImpl;

/** Suspend state of AppUpdateRepositoryImpl.checkForUpdate. */
public final class UpdateCheckContinuation extends y5.c_2 {
    public int label;
    public Object result;
    public long timestamp;
    public final AppUpdateRepositoryImpl repository;

    public UpdateCheckContinuation(AppUpdateRepositoryImpl repository, y5.c_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption so checkForUpdate can recognize this saved state. The
        // millis argument is 0L here.
        this.label |= Integer.MIN_VALUE;
        return this.repository.checkForUpdate(0L, this);
    }
}
