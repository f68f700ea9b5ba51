/*
 * Shared alert styling: a static composition local for alert colors, defaulting to
 * CompositionLocalDefaults(22), and four fixed colors built with ColorKt.Color from long
 * constants.
 */
package app.alerts;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.graphics.ColorKt;

import app.theme.CompositionLocalDefaults;

public abstract class AlertDefaults {
    /**
     * Because the local is static, reads are not tracked one by one; providing a new value
     * recomposes everything under the provider.
     */
    public static final ProvidableCompositionLocal LocalAlertColors = CompositionLocalKt.staticCompositionLocalOf(new CompositionLocalDefaults(22));
    public static final long alertBlue = ColorKt.Color(4280391411L);
    public static final long alertLightBlue = ColorKt.Color(4287679225L);
    public static final long alertOrange = ColorKt.Color(4294940672L);
    public static final long alertRed = ColorKt.Color(4294198070L);
}
