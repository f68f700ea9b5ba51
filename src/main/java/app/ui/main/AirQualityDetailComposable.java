/*
 * Lets the composition rerun airQualityDetailContent with the arguments captured when the call was
 * first made. The twelve UI values and callbacks are kept as final fields. invoke passes them on
 * in the same order, together with the Composer it receives and two change masks rebuilt from
 * changedBits and changedBits1.
 */
package app.ui.main;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.ui.lambda.Callback0;
import app.ui.lambda.Callback2;

import app.data.weather.WeatherError;

import com.alvenix.helio.domain.models.AirQualityData;

import app.icons.IconStyle;
import app.measurement.MeasurementSystem;
import app.temperature.TemperatureUnit;

import kotlin.Unit;

public final class AirQualityDetailComposable implements Callback2 {
    public final WeatherState header;
    public final AmPmState body;
    public final boolean expanded;
    public final TemperatureUnit style;
    public final MeasurementSystem colors;
    public final IconStyle chart;
    public final WidgetVisibilityPrefs visibility;
    public final Float aqiValue;
    public final AirQualityData airQuality;
    public final WeatherError units;
    public final Callback0 onToggle;
    public final Modifier modifier;
    /**
     * The callee takes two change masks: changedBits is passed as the first and changedBits1 as
     * the second.
     */
    public final int changedBits;
    public final int changedBits1;

    public AirQualityDetailComposable(WeatherState header, AmPmState body, boolean expanded, TemperatureUnit style, MeasurementSystem colors, IconStyle chart, WidgetVisibilityPrefs visibility, Float aqiValue, AirQualityData airQuality, WeatherError units, Callback0 onToggle, Modifier modifier, int changedBits, int changedBits1) {
        this.header = header;
        this.body = body;
        this.expanded = expanded;
        this.style = style;
        this.colors = colors;
        this.chart = chart;
        this.visibility = visibility;
        this.aqiValue = aqiValue;
        this.airQuality = airQuality;
        this.units = units;
        this.onToggle = onToggle;
        this.modifier = modifier;
        this.changedBits = changedBits;
        this.changedBits1 = changedBits1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Only the first mask gets bit 0 set; e.g. changedBits 0 becomes 1 before
        // updateChangedFlags. changedBits1 goes through that function with no extra bit.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits1);
        // The result of the call is not used; invoke returns Unit.INSTANCE because Callback2 must
        // return an Object.
        MainScreenComponents.airQualityDetailContent(this.header, this.body, this.expanded, this.style, this.colors, this.chart, this.visibility, this.aqiValue, this.airQuality, this.units, this.onToggle, this.modifier, composer, changedFlags, changedFlags1);
        return Unit.INSTANCE;
    }
}
