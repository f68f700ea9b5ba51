/*
 * Serves as the rerun callback for two composables, measurementContent and photoCreditContent. It
 * uses one class for both by keeping their differing arguments in Object-typed fields. Each
 * constructor fixes kind, and invoke casts credit and modifier back to the types that constructor
 * stored. It then forwards them with alpha, the Composer and a change mask with bit 0 set.
 */
package app.ui.main;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.ui.lambda.Callback2;

import com.alvenix.helio.domain.models.PhotoCredit;

import app.measurement.MeasurementSystem;

import kotlin.Unit;

public final class PhotoCreditComposable implements Callback2 {
    // Selects which composable this restart lambda re-invokes.
    public final int kind;
    public final float alpha;
    public final int changedBits;
    /**
     * Holds a Float when kind is 0 and a PhotoCredit when kind is 1; the casts in invoke depend on
     * this pairing.
     */
    public final Object credit;
    /**
     * Holds a MeasurementSystem when kind is 0 and a Modifier when kind is 1.
     */
    public final Object modifier;

    /**
     * Builds the kind 0 variant: value goes into credit and measurementSystem goes into modifier.
     */
    public PhotoCreditComposable(float alpha, Float value, MeasurementSystem measurementSystem, int changedBits) {
        this.kind = 0;
        this.alpha = alpha;
        this.credit = value;
        this.modifier = measurementSystem;
        this.changedBits = changedBits;
    }

    /**
     * Builds the kind 1 variant, passed on to photoCreditContent.
     */
    public PhotoCreditComposable(PhotoCredit photoCredit, float alpha, Modifier modifier, int changedBits) {
        this.kind = 1;
        this.credit = photoCredit;
        this.alpha = alpha;
        this.modifier = modifier;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer;
        int flagsInput;
        switch (this.kind) {
            case 0:
                // These casts succeed because kind 0 is set only by the constructor that stores a
                // Float and a MeasurementSystem.
                Float value = (Float) this.credit;
                MeasurementSystem measurementSystem = (MeasurementSystem) this.modifier;
                composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // e.g. changedBits 2 becomes 3, setting the force bit before updateChangedFlags.
                flagsInput = this.changedBits | 1;
                MainScreenComponents.measurementContent(this.alpha, value, measurementSystem, composer, RecomposeScopeImplKt.updateChangedFlags(flagsInput));
                return Unit.INSTANCE;
            default:
                // Reached for every kind other than 0, which only the second constructor produces,
                // so the fields hold a PhotoCredit and a Modifier.
                PhotoCredit photoCredit = (PhotoCredit) this.credit;
                Modifier modifier = (Modifier) this.modifier;
                composer = (Composer) obj;
                ((Integer) obj2).getClass();
                flagsInput = this.changedBits | 1;
                MainScreenComponents.photoCreditContent(photoCredit, this.alpha, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(flagsInput));
                return Unit.INSTANCE;
        }
    }
}
