/*
 * Maps a risk value and a threshold to one of four colours that the static block sets once. Bands
 * are tested in order, and the first band whose two bounds both hold wins.
 */
package app.ui.main;

import androidx.compose.ui.graphics.ColorKt;

/**
 * Four-step colour scale picked from two readings.
 */
public abstract class WeatherColors {
    public static final long colorSafe;
    public static final long colorModerate;
    public static final long colorHigh;
    public static final long colorSevere;

    public static final long colorForRisk(Float risk, float warningThreshold) {
        // A null risk counts as 0. For example, risk 10 with threshold 3 fails the first band
        // because 10 is not below 6, and returns colorModerate. Risk 2 with threshold 9 returns
        // colorSevere, because 9 fails every threshold bound.
        float risk_ = risk != null ? (float)risk : 0.0F;
        if (warningThreshold < 4.0F && risk_ < 6.0F) {
            return colorSafe;
        } else if (warningThreshold < 6.0F && risk_ < 14.0F) {
            return colorModerate;
        } else {
            return warningThreshold < 8.0F && risk_ < 18.0F ? colorHigh : colorSevere;
        }
    }

    static {
        colorSafe = ColorKt.Color(4283215696L);
        colorModerate = ColorKt.Color(4294951175L);
        colorHigh = ColorKt.Color(4294940672L);
        colorSevere = ColorKt.Color(4294198070L);
    }
}
