/*
 * Callback taking one Object argument and returning an Object result.
 */
package app.ui.lambda;

import function.Invocable;

/**
 * Callback with 1 parameter
 */
public interface Callback1 extends Invocable {
    Object invoke(Object arg1);
}
