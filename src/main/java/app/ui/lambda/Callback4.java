/*
 * Callback taking four Object arguments and returning an Object result.
 */
package app.ui.lambda;

import function.Invocable;

/**
 * Callback with 4 parameters
 */
public interface Callback4 extends Invocable {
    Object invoke(Object arg1, Object arg2, Object arg3, Object arg4);
}
