/*
 * Function2 that adapts a one-argument block to a node-and-Unit call, forwarding to one of two
 * Updater helpers chosen by b; the second argument must be a Unit or null, otherwise the cast
 * throws.
 */
package androidx.compose.runtime;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class y_2 implements Function2 {
    // Selects which Updater body this instance runs; c is the wrapped block.
    public final int b;
    public final Function1 c;

    public y_2(Function1 function1, int i) {
        this.b = i;
        this.c = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.b) {
            case 0:
                // Case 0 only; every other b, negatives included, uses Updater.b.
                return Updater.a(this.c, obj, (Unit) obj2);
            default:
                return Updater.b(this.c, obj, (Unit) obj2);
        }
    }
}
