/*
 * Stores the arguments of one ForecastWindowColumn call so invoke can draw that column again with
 * a new Composer. The arguments include the forecast window, display settings, loading and enabled
 * flags, and current precipitation and wind values. Two changed-flag words are kept because the
 * call takes two.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.forecast.chip.ForecastWindow;
import app.measurement.MeasurementSystem;
import app.style.IconStyle;
import app.temperature.TemperatureUnit;
import app.ui.main.AmPmState;
import app.ui.main.WidgetSettings;

import s5.r_2;

public final class LocationComposable implements g6.e_2 {
	public final ForecastWindow adjacentTimes;
	public final TemperatureUnit theme;
	public final MeasurementSystem units;
	public final IconStyle typography;
	public final AmPmState amPmState;
	public final WidgetSettings widgetSettings;
	public final boolean isLoading;
    public final boolean enabled;
	public final float currentPrecipitation;
	public final float currentWind;
	public final Modifier modifier;
    public final int changed;
	public final int changed1;
        /**
         * theme receives the TemperatureUnit and typography the IconStyle. Both float values are
         * copied as given, with no range check.
         */
        public LocationComposable(
			ForecastWindow adjacentTimes, TemperatureUnit theme,
			MeasurementSystem units, IconStyle typography,AmPmState amPmState,
            WidgetSettings widgetSettings,boolean isLoading, boolean enabled, float currentPrecipitation, float currentWind,
            Modifier modifier, int i, int i2) {

            this.adjacentTimes = adjacentTimes;

            this.theme = theme;
            this.units = units;
            this.typography = typography;
            this.amPmState =amPmState;

            this.widgetSettings = widgetSettings;

            this.isLoading = isLoading;
            this.enabled = enabled;
            this.currentPrecipitation = currentPrecipitation;
            this.currentWind = currentWind;

            this.modifier = modifier;
            this.changed = i;
            changed1 = i2;

        }

		@Override
		public final Object invoke(Object p1, Object p2) {
			Composer composer = (Composer) p1;
			((Integer) p2).intValue();
			// The low bit is forced only on the first word, while changed1 goes through
			// updateChangedFlags as stored; for example, changed = 4 and changed1 = 4 are sent as
			// 5 and 4.
			NewForecastViewKt.ForecastWindowColumn(adjacentTimes, theme, units, typography, amPmState,widgetSettings, isLoading, enabled, currentPrecipitation, currentWind, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), RecomposeScopeImplKt.updateChangedFlags(changed1));
			return r_2.a;
		}

}
