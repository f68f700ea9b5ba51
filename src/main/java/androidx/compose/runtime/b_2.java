/*
 * Static helpers that act on an Applier's current node: one runs a two-argument block with that
 * node and a value, one signals reuse to nodes that opt in, two do nothing, and the remaining four
 * forward one-to-one to those.
 */
package androidx.compose.runtime;

import kotlin.jvm.functions.Function2;

public abstract class b_2 {
    public static void a(Applier applier, Function2 function2, Object obj) {
        function2.invoke(applier.getCurrent(), obj);
    }

    public static void b(Applier applier) {
    }

    public static void c(Applier applier) {
    }

    public static void d(Applier applier) {
        Object current = applier.getCurrent();
        // A current node that does not implement the callback yields null and is skipped, so reuse
        // notification reaches only nodes that opt in.
        ComposeNodeLifecycleCallback composeNodeLifecycleCallback = current instanceof ComposeNodeLifecycleCallback ? (ComposeNodeLifecycleCallback) current : null;
        if (composeNodeLifecycleCallback != null) {
            composeNodeLifecycleCallback.onReuse();
        }
    }

    public static void e(Applier applier, Function2 function2, Object obj) {
        a(applier, function2, obj);
    }

    public static void f(Applier applier) {
        b(applier);
    }

    public static void g(Applier applier) {
        c(applier);
    }

    public static void h(Applier applier) {
        d(applier);
    }
}
