package app.update;

import com.google.android.play.core.install.zza;
import com.alvenix.helio.data.appupdate.AppUpdateRepositoryImpl;
import com.alvenix.helio.util.time.SystemTimeProvider;

import java.time.Instant;

/** Publishes install state updates of an in-app update to the repository state. */
public final class InstallStateHandler {
    public final AppUpdateRepositoryImpl repository;
    public final com.google.android.play.core.appupdate.a_2 googleUpdateManager;

    public InstallStateHandler(AppUpdateRepositoryImpl repository, com.google.android.play.core.appupdate.a_2 googleUpdateManager) {
        this.repository = repository;
        this.googleUpdateManager = googleUpdateManager;
    }

    /**
     * Cases 4, 5, 6 and 11 end by passing this handler to c on appUpdateManager. Case 2 does not,
     * and values not listed do nothing.
     */
    public final void onStateUpdate(zza installState) {
        AppUpdateRepositoryImpl repositoryImpl = repository;
        u6.e1_2 mutableState = repositoryImpl.mutableState;
        com.google.android.play.core.appupdate.b_2 appUpdateManager = repositoryImpl.appUpdateManager;
        switch (installState.a) {
            case 2:
                mutableState.k(null, new DownloadingState(installState.b, installState.c));
                break;
            case 4:
                ((com.google.android.play.core.appupdate.f_2) appUpdateManager).c(this);
                break;
            case 5:
                // The failure message is fixed. Only d varies between failures.
                mutableState.k(null, new DownloadFailedState(installState.d, "install failed"));
                ((com.google.android.play.core.appupdate.f_2) appUpdateManager).c(this);
                break;
            case 6:
                ((com.google.android.play.core.appupdate.f_2) appUpdateManager).c(this);
                break;
            case 11:
                // The time is read once, so the published DownloadedState and
                // RecordDownloadedUpdate carry the same Instant. The state is published before the
                // coroutine starts.
                Instant instant = ((SystemTimeProvider) repositoryImpl.timeProvider).now();
                mutableState.k(null, new DownloadedState(instant));
                r6.x_2.u(repositoryImpl.coroutineScope, null, null, new RecordDownloadedUpdate(repositoryImpl, instant, googleUpdateManager, null), 3);
                ((com.google.android.play.core.appupdate.f_2) appUpdateManager).c(this);
                break;
        }
    }
}
