/*
 * Holds the arguments of one airQualityContent call so the composition can run it again. invoke
 * takes the Composer it receives, ignores the Integer beside it, and calls
 * MainScreenComponents.airQualityContent with the stored state, visibility, colors, aqiValue and
 * airQuality. The change mask recorded at creation is reused on every rerun.
 */
package app.ui.main;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.lambda.Callback2;

import com.alvenix.helio.domain.models.AirQualityData;

import app.measurement.MeasurementSystem;

import kotlin.Unit;

public final class AirQualityComposable implements Callback2 {
    public final int kind;
    public final WeatherState state;
    public final WidgetVisibilityPrefs visibility;
    public final MeasurementSystem colors;
    public final Float aqiValue;
    public final AirQualityData airQuality;
    public final int changedBits;

    public AirQualityComposable(WeatherState state, WidgetVisibilityPrefs visibility, MeasurementSystem colors, Float aqiValue, AirQualityData airQuality, int changedBits, int kind) {
        this.kind = kind;
        this.state = state;
        this.visibility = visibility;
        this.colors = colors;
        this.aqiValue = aqiValue;
        this.airQuality = airQuality;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer;
        int flagsInput;
        // Both branches do the same cast and build the same mask, so the value of kind does not
        // change what gets called.
        switch (this.kind) {
            case 0:
                composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // ORing in 1 sets the lowest bit, which Compose uses as its force flag, before
                // updateChangedFlags adjusts the mask; e.g. changedBits 6 becomes 7.
                flagsInput = this.changedBits | 1;
                break;
            default:
                composer = (Composer) obj;
                ((Integer) obj2).intValue();
                flagsInput = this.changedBits | 1;
                break;
        }
        MainScreenComponents.airQualityContent(this.state, this.visibility, this.colors, this.aqiValue, this.airQuality, composer, RecomposeScopeImplKt.updateChangedFlags(flagsInput));
        return Unit.INSTANCE;
    }
}
