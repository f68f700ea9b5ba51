/*
 * Callback taking three Object arguments and returning an Object result.
 */
package app.ui.lambda;

import function.Invocable;

/**
 * Callback with 3 parameters
 */
public interface Callback3 extends Invocable {
    Object invoke(Object arg1, Object arg2, Object arg3);
}
