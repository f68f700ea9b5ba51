/*
 * Captures every argument of one WeatherChip call so that Compose can run the same call again when
 * the chip's scope is restarted.
 */
package app.ui.main;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.analytics.ChipKind;
import app.ui.lambda.Callback2;
import app.ui.lambda.Callback3;

import kotlin.Unit;

public final class ChipContentLambda implements Callback2 {
    public final ChipColors colors;
    public final String text;
    public final ChipKind icon;
    public final float alpha;
    public final Callback3 onClick;
    /**
     * Change bits captured with the call; invoke sets the lowest bit and passes the result through
     * updateChangedFlags before handing it back to WeatherChip.
     */
    public final int changedFlags;
    public final int defaultFlags;

    public ChipContentLambda(ChipColors colors, String text, ChipKind icon, float alpha,
                             Callback3 onClick, int changedFlags, int defaultFlags) {
        this.colors = colors;
        this.text = text;
        this.icon = icon;
        this.alpha = alpha;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        ((Integer) changed).getClass();
        int i = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        MainScreenComponents.WeatherChip(colors, text, icon, alpha, onClick, (Composer) composer, i, defaultFlags);
        return Unit.INSTANCE;
    }
}
