/*
 * Adapts two MainActivity content builders to a two-argument callback. The first argument is cast
 * to Composer and the second is unboxed to an int and passed on. lambdaId 0 selects
 * buildContentLambda and any other id selects buildPowerContentLambda.
 */
package app.core;

import androidx.compose.runtime.Composer;

import com.alvenix.helio.MainActivity;

public final class MainActivityComposeLambda implements g6.e_2 {
    public final int lambdaId;
    public final MainActivity activity;

    public MainActivityComposeLambda(MainActivity mainActivity, int i) {
        this.lambdaId = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Unboxing happens before the switch, so a null or non-Integer second argument throws for
        // every id.
        int intValue = ((Integer) obj2).intValue();
        Composer composer = (Composer) obj;
        switch (this.lambdaId) {
            case 0:
                return MainActivity.buildContentLambda(this.activity, composer, intValue);
            default:
                return MainActivity.buildPowerContentLambda(this.activity, composer, intValue);
        }
    }
}
