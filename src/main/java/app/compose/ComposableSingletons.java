/*
 * Holds one composable lambda, created once when the class loads, so every user shares that single
 * instance.
 */
package app.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.ui.text.f_2;

public abstract class ComposableSingletons {
    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(-835191353, false, new f_2(5));
}
