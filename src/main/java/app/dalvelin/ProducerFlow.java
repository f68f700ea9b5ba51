/*
 * A ChannelFlow that keeps a suspending block. On collection it builds a ProducerBlock from this
 * flow and the collector, and runs it through withContext with the caller's continuation. fuse
 * copies the block and the upstream flow into a new instance with replacement context, capacity
 * and overflow settings.
 */
package app.dalvelin;

import builders.BuildersKt;

import channels.OverflowStrategy;

import continuations.SuspendLambda;

import coroutines.Continuation;
import coroutines.CoroutineContext;

import flows.FlowCollector;
import flows.SlotFlow;

import app.ui.lambda.Callback3;

import lang.Unit;

import app.coroutines.CoroutineSingletons;

public final class ProducerFlow extends ChannelFlow {
    public final SuspendLambda block;

    public ProducerFlow(Callback3 callback3, SlotFlow slotFlow, CoroutineContext coroutineContext, int i, OverflowStrategy overflowStrategy) {
        super(slotFlow, coroutineContext, i, overflowStrategy);
        // The callback must be a SuspendLambda; any other Callback3 fails here with a
        // ClassCastException.
        this.block = (SuspendLambda) callback3;
    }

    @Override
    public final FusableFlow fuse(CoroutineContext coroutineContext, int i, OverflowStrategy overflowStrategy) {
        return new ProducerFlow((Callback3) this.block, this.flow, coroutineContext, i, overflowStrategy);
    }

    @Override
    public final Object flowCollect(FlowCollector flowCollector, Continuation continuation) {
        Object objWithContext = BuildersKt.withContext(new ProducerBlock(this, flowCollector, null), continuation);
        // Any result of withContext other than the suspension marker becomes Unit.instance.
        return objWithContext == CoroutineSingletons.COROUTINE_SUSPENDED ? objWithContext : Unit.instance;
    }
}
