/*
 * Stores the arguments of one WindCell call so invoke can redraw that cell with a new Composer.
 * The two Float values and the Integer are boxed, may be null and are passed to WindCell
 * unchecked.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.measurement.MeasurementSystem;
import app.ui.main.WidgetSettings;

import s5.r_2;

public final class NullableFloatComposable implements g6.e_2 {
	/**
	 * Takes the constructor's startValue; strokeEndValue takes endValue, midStartValue holds the
	 * WidgetSettings and midWidth the MeasurementSystem.
	 */
	public final Float gradientStart;
	public final Float strokeEndValue;
	public final Integer primarySize;
	public final WidgetSettings midStartValue;
	public final MeasurementSystem midWidth;
	public final float primaryColor;
    public final int changed ;


    public NullableFloatComposable(
		Float startValue, Float endValue, Integer primarySize,
		WidgetSettings midStartValue, MeasurementSystem midWidth,
		float primaryColor, int changed) {

        this.gradientStart = startValue;
        strokeEndValue = endValue;
        this.primarySize = primarySize;
        this.midStartValue = midStartValue;
        this.midWidth = midWidth;
        this.primaryColor = primaryColor;
        this.changed = changed;

    }

	@Override
	public final Object invoke(Object p1, Object p2) {
		((Integer) p2).intValue();
		Composer composer = (Composer) p1;
		// As in the other cell wrappers, only the low bit is added to changed before
		// updateChangedFlags.
		NewForecastViewKt.WindCell(gradientStart, strokeEndValue, primarySize, midStartValue, midWidth, primaryColor, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
		return r_2.a;
	}

	
}
