/*
 * Stores all arguments of one NewForecastView call so invoke can repeat it with a new Composer.
 * These are the hourly times, display settings, cell sizes, current date, forecast chip state, two
 * click handlers, loading flag and modifier. The id set at construction picks a branch in invoke.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import j$.time.LocalDateTime;

import java.util.List;

import app.forecast.chip.ForecastChipUiState;
import app.measurement.MeasurementSystem;
import app.style.IconStyle;
import app.temperature.TemperatureUnit;
import app.ui.main.AmPmState;
import app.ui.main.WidgetSettings;

import s5.r_2;

public final class ScreenContentComposable implements g6.e_2 {
    /**
     * Set from the last constructor argument, i3, not from i or i2, which become the two
     * changed-flag words.
     */
    public final int id;
    public final List times;
    public final TemperatureUnit theme;
    public final MeasurementSystem units;
    public final IconStyle typography;
    public final AmPmState amPmState;
    public final WidgetSettings widgetSettings;
    /**
     * Receives the constructor's list parameter, which is a separate list from times.
     */
    public final List cellSizesDp;
    public final LocalDateTime currentDate;
    public final boolean enabled;
    public final ForecastChipUiState forecastChip;
    /**
     * Both handlers are stored and passed on unchanged; this class never calls them itself.
     */
    public final g6.c_2 onHeaderClick;
    public final g6.c_2 onDailyLongClick;
    public final boolean isLoading;
    public final Modifier modifier;
    public final int changed;
    public final int changed1;
        public ScreenContentComposable(

            List times, TemperatureUnit theme, MeasurementSystem units,
            IconStyle typography, AmPmState amPmState, WidgetSettings widgetSettings,
            List list, LocalDateTime currentDate, boolean enabled, ForecastChipUiState forecastChip,
            g6.c_2 onHeaderClick, g6.c_2 onDailyLongClick, boolean isLoading,
            Modifier modifier, int i, int i2, int i3) {

            id = i3;

            this.times = times;

            this.theme = theme;
            this.units = units;
            this.typography = typography;
            this.amPmState = amPmState;
            this.widgetSettings = widgetSettings;

            cellSizesDp = list;
            this.currentDate = currentDate;

            this.enabled = enabled;
            this.forecastChip = forecastChip;
            this.onHeaderClick = onHeaderClick;
            this.onDailyLongClick = onDailyLongClick;
            this.isLoading = isLoading;
            this.modifier = modifier;
            changed = i;
            changed1 = i2;

        }

		@Override
		public final Object invoke(Object p1, Object p2) {
			Composer composer = (Composer) p1;
			// Both ids draw the same content.
			switch (id) {
				// Each branch unboxes the Integer first, so a null second argument throws before
				// NewForecastView runs.
				case 0:
					((Integer) p2).intValue();
					// Only the first flag word gets the low bit set; for example, changed 2 and
					// changed1 0 go through updateChangedFlags as 3 and 0.
					NewForecastViewKt.NewForecastView(
														times, theme, units, typography, amPmState,
														widgetSettings, cellSizesDp, currentDate, enabled, forecastChip,
														onHeaderClick, onDailyLongClick, isLoading, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), RecomposeScopeImplKt.updateChangedFlags(changed1));
					break;
				default:
					((Integer) p2).intValue();
					NewForecastViewKt.NewForecastView(
														times, theme, units, typography, amPmState,
														widgetSettings, cellSizesDp, currentDate, enabled, forecastChip,
														onHeaderClick, onDailyLongClick, isLoading, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), RecomposeScopeImplKt.updateChangedFlags(changed1));
					break;
			}
			// The same value is returned whichever id was set.
			return r_2.a;
		}

}
