/*
 * Three two-argument lambdas share one class: two take a changed Set and a Snapshot, the pair a
 * snapshot apply observer receives, together with a captured Recomposer or e_2 value, and the last
 * takes an Integer and a value with a captured RememberManager.
 */
package androidx.compose.runtime;

import androidx.compose.runtime.snapshots.Snapshot;

import java.util.Set;

import kotlin.jvm.functions.Function2;

import t6.e_2;

public final class u_2 implements Function2 {
    // Selects which lambda body this instance runs; c is the captured receiver.
    public final int b;
    public final Object c;

    public u_2(Object obj, int i) {
        this.b = i;
        this.c = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.b) {
            case 0:
                return Recomposer$recompositionRunner$2.c((Recomposer) this.c, (Set) obj, (Snapshot) obj2);
            case 1:
                return SnapshotStateKt__SnapshotFlowKt$snapshotFlow$1.c((e_2) this.c, (Set) obj, (Snapshot) obj2);
            default:
                // Any b other than 0 and 1 selects this branch.
                return ComposerKt.a((RememberManager) this.c, (Integer) obj, obj2);
        }
    }
}
