/*
 * Wraps two no-argument factory lambdas in one Function0 class; the int given at construction
 * picks the body, and any value other than 0, such as 1 or -5, reaches the second case.
 */
package androidx.compose.runtime;

import kotlin.jvm.functions.Function0;

public final class a_2 implements Function0 {
    // Selects which lambda body this instance runs.
    public final int b;

    public a_2(int i) {
        this.b = i;
    }

    @Override
    public final Object invoke() {
        switch (this.b) {
            case 0:
                return ActualAndroid_androidKt__MonotonicFrameClock_androidKt.a();
            default:
                return ComputedProvidableCompositionLocal.a();
        }
    }
}
