/*
 * Callback taking five Object arguments and returning an Object result.
 */
package app.ui.lambda;

import function.Invocable;

/**
 * Callback with 5 parameters
 */
public interface Callback5 extends Invocable {
    Object invoke(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5);
}
