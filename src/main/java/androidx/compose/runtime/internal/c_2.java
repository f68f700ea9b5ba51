/*
 * Function2 that the composer calls with a Composer and an Integer to restart one of two bodies:
 * case 0 reruns a ComposableLambdaImpl with nine stored arguments plus the changed flags, and the
 * other redraws the settings root screen from nine Function0 callbacks and a SettingsViewModel.
 * All captured values are fixed at construction, so each invocation replays the same arguments.
 */
package androidx.compose.runtime.internal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.alvenix.helio.ui.settings.SettingsViewModel;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.settings.compose.SettingsRootScreenKt;

public final class c_2 implements Function2 {
    // Selects which composable body this instance runs; c holds the changed flags.
    public final int b;
    /**
     * Holds the ComposableLambdaImpl in case 0 but the first screen callback otherwise; its type
     * depends on b.
     */
    public final Function d;
    public final Object e;
    public final Object f;
    public final Object g;
    public final Object h;
    public final Object i;
    public final Object j;
    public final Object k;
    public final Object l;
    public final Object m;
    public final int c;

    public c_2(Function function, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, int i, int i2) {
        this.b = i2;
        this.d = function;
        this.e = obj;
        this.f = obj2;
        this.g = obj3;
        this.h = obj4;
        this.i = obj5;
        this.j = obj6;
        this.k = obj7;
        this.l = obj8;
        this.m = obj9;
        this.c = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.b) {
            case 0:
                Composer composer = (Composer) obj;
                // In case 0 the incoming int is forwarded unchanged to the lambda.
                int iIntValue = ((Integer) obj2).intValue();
                return ComposableLambdaImpl.i((ComposableLambdaImpl) this.d, this.e, this.f, this.g, this.h, this.i, this.j, this.k, this.l, this.m, this.c, composer, iIntValue);
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                // OR-ing 1 sets bit 0 before updateChangedFlags normalizes the flags, so a stored
                // c of 6 becomes 7.
                SettingsRootScreenKt.SettingsRootScreen((Function0) this.d, (Function0) this.e, (Function0) this.f, (Function0) this.g, (Function0) this.h, (Function0) this.i, (Function0) this.j, (Function0) this.k, (Function0) this.l, (SettingsViewModel) this.m, composer2, RecomposeScopeImplKt.updateChangedFlags(this.c | 1));
                return Unit.INSTANCE;
        }
    }
}
