/*
 * Stores every argument of one ForecastContent call, from the time list and units to the loading
 * and enabled flags and the modifier, so invoke can repeat that call with a new Composer. theme
 * holds the TemperatureUnit and typography holds the IconStyle, and invoke passes them back in
 * that order.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import app.measurement.MeasurementSystem;
import app.style.IconStyle;
import app.temperature.TemperatureUnit;
import app.ui.main.AmPmState;
import app.ui.main.WidgetSettings;

import s5.r_2;

public final class ListComposable implements g6.e_2 {
        public final List times;
        public final TemperatureUnit theme;
        public final MeasurementSystem units;
        public final IconStyle typography;
        public final AmPmState amPmState;
        public final WidgetSettings widgetSettings;
        public final boolean isLoading;
        public final boolean enabled;
        public final Modifier modifier;
        public final int changed;

        /**
         * The constructor's theme parameter is the IconStyle and goes to typography, while
         * temperatureUnit goes to the theme field.
         */
        public ListComposable(

            List list, TemperatureUnit temperatureUnit,
            MeasurementSystem measurementSystem, IconStyle theme,
            AmPmState amPmState, WidgetSettings widgetSettings, boolean isLoading,
            boolean enabled, Modifier modifier, int i) {

            times = list;
            this.theme = temperatureUnit;
            units = measurementSystem;
            typography = theme;
            this.amPmState = amPmState;
            this.widgetSettings = widgetSettings;

            this.isLoading = isLoading;
            this.enabled = enabled;
            this.modifier = modifier;
            changed = i;

        }

        @Override
        public final Object invoke(Object p1, Object p2) {
            Composer composer = (Composer) p1;
            ((Integer) p2).intValue();
            NewForecastViewKt.ForecastContent(
                times, theme, units, typography, amPmState,
                widgetSettings, isLoading, enabled, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
            return r_2.a;
        }
}
