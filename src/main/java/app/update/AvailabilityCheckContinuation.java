/*
 * Saved state of a suspended downloadUpdate call on AppUpdateRepositoryImpl, including an attempt
 * counter. When resumed, it records the result and re-enters downloadUpdate with itself.
 */
package app.update;

import com.alvenix.helio.data.appupdate.AppUpdateRepositoryImpl;

/** Suspend state of AppUpdateRepositoryImpl.downloadUpdate. */
public final class AvailabilityCheckContinuation extends y5.c_2 {
    public int attempt;
    public int label;
    public Object result;
    public final AppUpdateRepositoryImpl repository;

    public AvailabilityCheckContinuation(AppUpdateRepositoryImpl repository,
                                         y5.c_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit flags a resumption, which lets downloadUpdate tell this saved state
        // apart from a new caller's continuation.
        this.label |= Integer.MIN_VALUE;
        return this.repository.downloadUpdate(this);
    }
}
