/*
 * Callback taking seven Object arguments and returning a single Object result.
 */
package app.ui.lambda;

import function.Invocable;

/**
 * Callback with 7 parameters
 */
public interface Callback7 extends Invocable {
    Object invoke(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7);
}
