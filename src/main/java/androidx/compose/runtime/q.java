/*
 * Eleven one-argument lambdas in one Function1 class, each passing the captured object and the
 * call argument to a static helper; b picks the body, the cast of c and the argument type
 * expected. Cases 6 to 9 target the primitive-typed mutable state implementations and take a boxed
 * Double, Float, Integer or Long, while any b of 10 or more, or below 0, reaches the generic
 * SnapshotMutableStateImpl branch.
 */
package androidx.compose.runtime;

import kotlin.jvm.functions.Function1;

import r.v0_2;

public final class q implements Function1 {
    // Selects which lambda body this instance runs; c is the captured receiver.
    public final int b;
    public final Object c;

    public q(Object obj, int i) {
        this.b = i;
        this.c = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.b) {
            case 0:
                return NestedContentMap.a((MovableContentStateReference) this.c, (NestedMovableContent) obj);
            case 1:
                return SnapshotStateKt__SnapshotFlowKt$snapshotFlow$1.d((v0_2) this.c, obj);
            case 2:
                // Only this case leaves both the captured object and the argument uncast.
                return ComposerImpl.c(this.c, obj);
            case 3:
                return MovableContentState.a((MovableContentState) this.c, (MovableContentStateReference) obj);
            case 4:
                return Recomposer.a((ControlledComposition) this.c, obj);
            case 5:
                // The argument must be a Throwable; any other value fails the cast before the
                // helper runs.
                return Recomposer.g((Recomposer) this.c, (Throwable) obj);
            case 6:
                return SnapshotMutableDoubleStateImpl.a((SnapshotMutableDoubleStateImpl) this.c, (Double) obj);
            case 7:
                return SnapshotMutableFloatStateImpl.a((SnapshotMutableFloatStateImpl) this.c, (Float) obj);
            case 8:
                return SnapshotMutableIntStateImpl.a((SnapshotMutableIntStateImpl) this.c, (Integer) obj);
            case 9:
                return SnapshotMutableLongStateImpl.a((SnapshotMutableLongStateImpl) this.c, (Long) obj);
            default:
                return SnapshotMutableStateImpl.a((SnapshotMutableStateImpl) this.c, obj);
        }
    }
}
