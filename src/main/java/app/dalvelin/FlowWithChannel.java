/*
 * A SlotFlow that can produce another SlotFlow for a given coroutine context, capacity and
 * overflow strategy.
 */
package app.dalvelin;

import channels.OverflowStrategy;

import coroutines.CoroutineContext;

import flows.SlotFlow;

public interface FlowWithChannel extends SlotFlow {
    SlotFlow openChannelFlow(CoroutineContext coroutineContext, int i, OverflowStrategy overflowStrategy);
}
