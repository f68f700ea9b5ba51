/*
 * Function2 called with a Composer and an Integer that either reruns a ComposableLambdaImpl with
 * six stored arguments and the changed flags in case 0, or redraws the location-type picker dialog
 * from seven captured values. The constructor stores everything unchecked, and only the casts in
 * invoke test the types, so a slot of the wrong type fails only when the instance is invoked.
 */
package androidx.compose.runtime.internal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.alvenix.helio.domain.models.Coordinates;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import location.LocationType;

import app.ui.selection.SettingsDialogsKt;

public final class h_2 implements Function2 {
    // Selects which composable body this instance runs; c holds the changed flags.
    public final int b;
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;
    public final Object h;
    public final Object i;
    public final Object j;
    public final int c;

    public h_2(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, int i, int i2) {
        this.b = i2;
        this.d = obj;
        this.e = obj2;
        this.f = obj3;
        this.g = obj4;
        this.h = obj5;
        this.i = obj6;
        this.j = obj7;
        this.c = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.b) {
            case 0:
                Composer composer = (Composer) obj;
                int iIntValue = ((Integer) obj2).intValue();
                // Both the stored c and the incoming int are passed here, leaving the lambda to
                // combine them.
                return ComposableLambdaImpl.c((ComposableLambdaImpl) this.d, this.e, this.f, this.g, this.h, this.i, this.j, this.c, composer, iIntValue);
            default:
                ((Integer) obj2).intValue();
                SettingsDialogsKt.locationTypePickerDialog((LocationType) this.d, (String) this.e, (Coordinates) this.f, (String) this.g, (Coordinates) this.h, (Function1) this.i, (Function0) this.j, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.c | 1));
                return Unit.INSTANCE;
        }
    }
}
