/*
 * Listens for install states of an in-app update from the Play Core library and mirrors them into
 * the repository's MutableStateFlow: download progress, a failure with its error code, or a
 * downloaded state stamped with the current time. On the downloaded state it also launches
 * RecordDownloadedUpdate in the repository's coroutine scope. On each ending status it unregisters
 * itself from the repository's Play Core AppUpdateManager.
 */
package app.update;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.alvenix.helio.data.appupdate.AppUpdateRepositoryImpl;

import java.time.Instant;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;

/** Publishes install state updates of an in-app update to the repository state. */
public final class InstallStateHandler implements InstallStateUpdatedListener {
    public final AppUpdateRepositoryImpl repository;
    /**
     * The update info this listener was created with. It is passed on to RecordDownloadedUpdate.
     */
    public final AppUpdateInfo googleUpdateManager;

    public InstallStateHandler(AppUpdateRepositoryImpl repository, AppUpdateInfo googleUpdateManager) {
        this.repository = repository;
        this.googleUpdateManager = googleUpdateManager;
    }

    /**
     * Cases 4, 5, 6 and 11 end by unregistering this handler from appUpdateManager. Case 2 does
     * not, and values not listed do nothing.
     */
    @Override
    public final void onStateUpdate(InstallState installState) {
        AppUpdateRepositoryImpl repositoryImpl = repository;
        MutableStateFlow mutableState = repositoryImpl.mutableState;
        AppUpdateManager appUpdateManager = repositoryImpl.appUpdateManager;
        switch (installState.installStatus()) {
            case 2:
                // Byte counts are published as they arrive, for example 3,000 of 12,000 bytes. The
                // listener stays registered for later updates.
                mutableState.setValue(new DownloadingState(installState.bytesDownloaded(), installState.totalBytesToDownload()));
                break;
            case 4:
                // Statuses 4 and 6 only unregister. The published state is left as it was.
                appUpdateManager.unregisterListener(this);
                break;
            case 5:
                // The failure message is fixed. Only the error code varies between failures.
                mutableState.setValue(new DownloadFailedState(installState.installErrorCode(), "install failed"));
                appUpdateManager.unregisterListener(this);
                break;
            case 6:
                appUpdateManager.unregisterListener(this);
                break;
            case 11:
                // One instant is both published and handed to RecordDownloadedUpdate, so the state
                // and the launched job share a single time.
                Instant instant = repositoryImpl.timeProvider.instant();
                mutableState.setValue(new DownloadedState(instant));
                // The job is launched rather than awaited because this callback is not a suspend
                // function. It may still be running after this listener returns.
                BuildersKt.launch(repositoryImpl.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RecordDownloadedUpdate(repositoryImpl, instant, googleUpdateManager));
                appUpdateManager.unregisterListener(this);
                break;
        }
    }
}
