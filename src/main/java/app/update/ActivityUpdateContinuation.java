/*
 * Holds the saved state of a suspended launchUpdateFlow call on AppUpdateRepositoryImpl, including
 * the activity. When resumed, it re-enters that method with itself.
 */
package app.update;

import android.app.Activity;

import com.alvenix.helio.data.appupdate.AppUpdateRepositoryImpl;

/** Suspend state of AppUpdateRepositoryImpl.launchUpdateFlow. */
public final class ActivityUpdateContinuation extends y5.c_2 {
    public int label;
    public Object result;
    public Activity activity;
    public final AppUpdateRepositoryImpl repository;

    public ActivityUpdateContinuation(AppUpdateRepositoryImpl repository,
                                      y5.c_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resumption so launchUpdateFlow can recognize its own saved state.
        // The activity argument is null here.
        this.label |= Integer.MIN_VALUE;
        return this.repository.launchUpdateFlow(null, this);
    }
}
