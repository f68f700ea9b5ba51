/*
 * Callback taking six Object arguments and returning a single Object result.
 */
package app.ui.lambda;

import function.Invocable;

/**
 * Callback with 6 parameters
 */
public interface Callback6 extends Invocable {
    Object invoke(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6);
}
