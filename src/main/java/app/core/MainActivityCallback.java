/*
 * Wraps one of three MainActivity actions as a no-argument callback chosen by lambdaId: 0 hides
 * the system bars, 1 shows them, and the rest redirect to the home screen.
 */
package app.core;

import com.alvenix.helio.MainActivity;

public final class MainActivityCallback implements g6.a_2 {
    public final int lambdaId;
    public final MainActivity activity;

    public MainActivityCallback(MainActivity mainActivity, int i) {
        this.lambdaId = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.lambdaId) {
            case 0:
                return MainActivity.hideSystemBarsLambda(this.activity);
            case 1:
                return MainActivity.showSystemBarsLambda(this.activity);
            // Any other id, including negatives or 2, falls through to the home-screen redirect.
            default:
                return MainActivity.redirectToHomeScreenLambda(this.activity);
        }
    }
}
