/*
 * Wraps one of two MainViewModel actions as a no-argument callback that hands the captured
 * Activity to the view model, choosing the action by kind each time it runs.
 */
package app.ui.main;

import android.app.Activity;

import app.ui.lambda.Callback0;

import com.alvenix.helio.ui.main.MainViewModel;

import kotlin.Unit;

public final class ActivityAction implements Callback0 {
    public final int kind;
    public final Activity activity;
    public final MainViewModel model;

    public ActivityAction(Activity activity, MainViewModel model, int i) {
        this.kind = i;
        this.activity = activity;
        this.model = model;
    }

    @Override
    public Object invoke() {
        // kind 0 calls onUpdateChipTap; every other value, for example 1 or 7, calls
        // onBannerInstall. A null activity makes either branch do nothing, yet Unit is still
        // returned.
        switch (kind) {
            case 0:
                MainViewModel mainViewModelM = this.model;
                Activity activityM = this.activity;
                if (activityM != null) {
                    mainViewModelM.onUpdateChipTap(activityM);
                }
                return Unit.INSTANCE;
            default:
                MainViewModel mainViewModelM2 = this.model;
                Activity activityM2 = this.activity;
                if (activityM2 != null) {
                    mainViewModelM2.onBannerInstall(activityM2);
                }
                return Unit.INSTANCE;
        }
    }
}
