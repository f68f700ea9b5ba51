package app.ui.lambda;

import function.Invocable;

/**
 * Callback with 0 parameters
 */
public interface Callback0 extends Invocable {
    /**
     * Takes no arguments; the result is an untyped Object for callers to cast.
     */
    Object invoke();
}
