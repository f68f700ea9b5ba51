/*
 * Stores the arguments of one PrecipCell call so the cell can be drawn again later. invoke casts
 * the first argument to Composer and calls PrecipCell with the stored bar sizes, icon style and
 * stroke width.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.style.IconStyle;

import s5.r_2;

public final class FloatParamsComposable implements g6.e_2 {
	public final float barHeight;
	public final int changed;
    public final float barWidth;
	public final IconStyle zero;
	public final float primaryInt ;
    public FloatParamsComposable(float barWidth, float barHeight, IconStyle zero, float strokeWidth, int i) {
        this.barWidth = barWidth;
        this.barHeight = barHeight;
        this.zero = zero;
        this.primaryInt = strokeWidth;
        this.changed = i;
    }

	@Override
	public final Object invoke(Object p1, Object p2) {
		((Integer) p2).intValue();
		Composer composer = (Composer) p1;
		// changed | 1 sets the lowest bit before updateChangedFlags; for example, a stored 6 is
		// passed in as 7.
		NewForecastViewKt.PrecipCell(barWidth, barHeight, zero, primaryInt, composer,RecomposeScopeImplKt.updateChangedFlags( changed | 1));
		return r_2.a;
	}

}
