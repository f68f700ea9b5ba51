/*
 * Callback taking two Object arguments and returning an Object result.
 */
package app.ui.lambda;

import function.Invocable;

/**
 * Callback with 2 parameters
 */
public interface Callback2 extends Invocable {
    Object invoke(Object arg1, Object arg2);
}
