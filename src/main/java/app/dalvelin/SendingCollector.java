/*
 * Collector that forwards each emitted value into a channel through send. Whenever send suspends,
 * emit suspends with it and returns the marker. A send that completes reports Unit.instance rather
 * than send's own result.
 */
package app.dalvelin;

import channels.SendChannel;
import channels.SendChannelImpl;

import coroutines.Continuation;

import flows.FlowCollector;

import lang.Unit;

import app.coroutines.CoroutineSingletons;

public final class SendingCollector implements FlowCollector {
    public final SendChannel channel;

    public SendingCollector(SendChannelImpl sendChannelImpl) {
        this.channel = sendChannelImpl;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Object objSend = this.channel.send(obj, continuation);
        return objSend == CoroutineSingletons.COROUTINE_SUSPENDED ? objSend : Unit.instance;
    }
}
