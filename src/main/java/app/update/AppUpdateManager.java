/*
 * Declares the app update operations: checking, fetching info, downloading, launching and
 * completing the update flow, snoozing, clearing cached state, and observing download and
 * availability state. Most of them take a trailing continuation parameter and return Object.
 */
package app.update;

import android.app.Activity;

/**
 * Interface that handles app update operations.
 */
public interface AppUpdateManager {
    public Object checkForUpdate(long millis,
                                 w5.d_2 continuation);

    public s5.r_2 clearCachedState();

    public Object downloadUpdate(w5.d_2 continuation);

    public Object fetchUpdateInfo(w5.d_2 continuation);

    public Object launchUpdateFlow(Activity activity, w5.d_2 continuation);

    public Object completeUpdateFlow(Activity activity, w5.d_2 continuation);

    public Object snoozeUpdate(long millis,
                               w5.d_2 continuation);

    public Object collectUpdateStatus(y5.c_2 continuation);

    public u6.h_2 observeDownloadState();

    public u6.c1_2 getState();

    public u6.h_2 observeAvailableUpdates();
}
