/*
 * Shared collector that drops every value and returns Unit.instance at once, so emitting to it
 * never suspends.
 */
package app.dalvelin;

import coroutines.Continuation;

import flows.FlowCollector;

import lang.Unit;

public final class NopCollector implements FlowCollector {
    public static final NopCollector instance = new NopCollector();

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        return Unit.instance;
    }
}
