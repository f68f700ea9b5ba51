/*
 * Wraps a SlotFlow as a ChannelFlow whose collection runs the wrapped flow directly in the
 * caller's coroutine and hands its values to the given collector. The context, capacity and
 * overflow settings are stored by ChannelFlow. fuse builds a new instance over the same upstream
 * flow with replacement settings, using the four-argument constructor so no defaults are applied.
 */
package app.dalvelin;

import channels.OverflowStrategy;

import coroutines.Continuation;
import coroutines.CoroutineContext;
import coroutines.EmptyContext;

import flows.FlowCollector;
import flows.SlotFlow;

import lang.Unit;

import app.coroutines.CoroutineSingletons;

public final class ChannelFlowTransform extends ChannelFlow {
    // Bits 2, 4 and 8 of defaultsMask select the default context, capacity and overflow strategy.
    public ChannelFlowTransform(SlotFlow slotFlow, CoroutineContext coroutineContext, int i, OverflowStrategy overflowStrategy, int defaultsMask) {
        // Example: defaultsMask 6 sets bits 2 and 4, so the flow gets EmptyContext.INSTANCE and
        // capacity -3 while the passed overflow strategy is kept; a mask of 0 keeps all three
        // arguments.
        super(slotFlow, (defaultsMask & 2) != 0 ? EmptyContext.INSTANCE : coroutineContext, (defaultsMask & 4) != 0 ? -3 : i, (defaultsMask & 8) != 0 ? OverflowStrategy.SUSPEND : overflowStrategy);
    }

    @Override
    public final FusableFlow fuse(CoroutineContext coroutineContext, int i, OverflowStrategy overflowStrategy) {
        return new ChannelFlowTransform(this.flow, coroutineContext, i, overflowStrategy);
    }

    @Override
    public final SlotFlow getFlow() {
        return this.flow;
    }

    @Override
    public final Object flowCollect(FlowCollector flowCollector, Continuation continuation) {
        Object objCollect = this.flow.collect(flowCollector, continuation);
        // Any result of collect other than the suspension marker is replaced with Unit.instance.
        return objCollect == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect : Unit.instance;
    }

    public ChannelFlowTransform(SlotFlow slotFlow, CoroutineContext coroutineContext, int i, OverflowStrategy overflowStrategy) {
        super(slotFlow, coroutineContext, i, overflowStrategy);
    }
}
