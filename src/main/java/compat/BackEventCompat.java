/*
 * Immutable snapshot of a platform BackEvent. Touch position, progress, swipe edge and frame time
 * are read once in the constructor and exposed as final fields. The first four values come from
 * static helpers on k0_2, while the frame time is read through NodeInfoApi. toString lists every
 * field for logging.
 */
package compat;

import android.os.Build;
import android.window.BackEvent;

import androidx.core.view.k0_2;

public final class BackEventCompat {
    public final float progress;
    public final float touchX;
    public final float touchY;
    public final long frameTimeMillis;
    public final int swipeEdge;

    /**
     * Copies the values of a platform back event.
     *
     * @param backEvent the original BackEvent
     */
    public BackEventCompat(BackEvent backEvent) {
        float touchX = k0_2.n(backEvent);
        float touchY = k0_2.o(backEvent);
        float progress = k0_2.i(backEvent);
        int swipeEdge = k0_2.m(backEvent);
        // On older platforms this stays 0, so a 0 here means either an older platform or a frame
        // time actually reported as 0.
        long frameTimeMillis = 0L;
        // The frame time is only available from API 36.
        if (Build.VERSION.SDK_INT >= 36) {
            frameTimeMillis = NodeInfoApi.getFrameTimeMillis(backEvent);
        }
        this.touchX = touchX;
        this.touchY = touchY;
        this.progress = progress;
        this.swipeEdge = swipeEdge;
        this.frameTimeMillis = frameTimeMillis;
    }

    @Override
    public String toString() {
        return "BackEventCompat{"
                + "touchX=" + touchX
                + ", touchY=" + touchY
                + ", progress=" + progress
                + ", swipeEdge=" + swipeEdge
                + ", frameTimeMillis=" + frameTimeMillis
                + '}';
    }
}
