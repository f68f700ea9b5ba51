/*
 * Captures one call to alertsContent, including the alerts list and the two view models it reads,
 * so the composition can invoke it again later with a new Composer. invoke rebuilds the two change
 * masks from the stored bits. It passes every captured value through unchanged, in the order
 * alertsContent takes them.
 */
package app.ui.main;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.ui.lambda.Callback2;

import com.alvenix.helio.ui.main.alerts.AlertsViewModel;
import com.alvenix.helio.ui.main.forecast.ForecastChipViewModel;

import app.icons.IconStyle;
import app.measurement.MeasurementSystem;
import app.temperature.TemperatureUnit;

import java.util.List;

import kotlin.Unit;

public final class AlertsComposable implements Callback2 {
    public final AmPmState body;
    public final TemperatureUnit style;
    public final MeasurementSystem colors;
    public final IconStyle chart;
    public final WidgetVisibilityPrefs visibility;
    public final Modifier modifier;
    public final boolean showEmpty;
    public final boolean compact;
    /**
     * Stored as passed, with no copy made here, so alertsContent receives whatever list object the
     * constructor was given.
     */
    public final List alerts;
    public final AlertsViewModel alertsViewModel;
    public final ForecastChipViewModel chipViewModel;
    public final int changedBits;
    public final int changedBits1;

    /**
     * showEmpty and compact are adjacent booleans, and so are the two trailing ints. Callers must
     * keep this order, because swapping either pair still compiles.
     */
    public AlertsComposable(AmPmState body, TemperatureUnit style, MeasurementSystem colors, IconStyle chart, WidgetVisibilityPrefs visibility, Modifier modifier, boolean showEmpty, boolean compact, List alerts, AlertsViewModel alertsViewModel, ForecastChipViewModel chipViewModel, int changedBits, int changedBits1) {
        this.body = body;
        this.style = style;
        this.colors = colors;
        this.chart = chart;
        this.visibility = visibility;
        this.modifier = modifier;
        this.showEmpty = showEmpty;
        this.compact = compact;
        this.alerts = alerts;
        this.alertsViewModel = alertsViewModel;
        this.chipViewModel = chipViewModel;
        this.changedBits = changedBits;
        this.changedBits1 = changedBits1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is forced on the first mask only; e.g. changedBits 8 becomes 9 before
        // updateChangedFlags.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        // changedBits1 is not ORed with 1, so the force bit travels in the first mask alone.
        int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits1);
        MainScreenComponents.alertsContent(this.body, this.style, this.colors, this.chart, this.visibility, this.modifier, this.showEmpty, this.compact, this.alerts, this.alertsViewModel, this.chipViewModel, composer, changedFlags, changedFlags1);
        return Unit.INSTANCE;
    }
}
