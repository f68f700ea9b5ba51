/*
 * Three no-argument lambdas in one class, each calling a static helper with the captured object;
 * the int chooses the body and so the cast of c, so pairing case 0 or 1 with a Recomposer, or the
 * default with a ComposerImpl, fails with ClassCastException on invoke.
 */
package androidx.compose.runtime;

import kotlin.jvm.functions.Function0;

public final class d_2 implements Function0 {
    // Selects which lambda body this instance runs; c is the captured receiver.
    public final int b;
    public final Object c;

    public d_2(Object obj, int i) {
        this.b = i;
        this.c = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.b) {
            case 0:
                return ComposerImpl.d((ComposerImpl) this.c);
            case 1:
                return ComposerImpl.b((ComposerImpl) this.c);
            default:
                return Recomposer.e((Recomposer) this.c);
        }
    }
}
