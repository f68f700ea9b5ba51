/*
 * Keeps eight composable lambdas as static fields, so each is built once when the class
 * initializes and the same instance is shared by every composition that uses it, instead of a new
 * lambda per call.
 */
package app.ui.main;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    /**
     * Each call pairs a distinct key with a new body object; the false argument marks the lambda
     * as untracked, and the body is what runs when the lambda is invoked.
     */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(1393314145, false, new androidx.compose.runtime.changelist.a_2(13));
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(530178527, false, new androidx.compose.runtime.changelist.a_2(14));
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(1842091825, false, new androidx.compose.runtime.changelist.a_2(15));
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(92703824, false, new androidx.compose.ui.text.f_2(11));
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(-1281627715, false, new androidx.compose.runtime.changelist.a_2(16));
    public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(2020853011, false, new androidx.compose.ui.text.f_2(12));
    public static final ComposableLambda lambda7 = ComposableLambdaKt.composableLambdaInstance(719017234, false, new androidx.compose.ui.text.f_2(13));
    public static final ComposableLambda lambda8 = ComposableLambdaKt.composableLambdaInstance(-1010333390, false, new androidx.compose.ui.text.f_2(14));
}
