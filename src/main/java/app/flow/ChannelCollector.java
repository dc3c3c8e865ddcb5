/*
 * Adapts a send channel to a flow collector: each emitted value is sent to the channel, and emit
 * suspends whenever the send suspends.
 */
package app.flow;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.channels.SendChannel;

import kotlin.coroutines.Continuation;

import app.util4.Unit2;

import kotlinx.coroutines.flow.FlowCollector;

public final class ChannelCollector implements FlowCollector {
    private final SendChannel channel;

    public ChannelCollector(SendChannel channel) {
        this.channel = channel;
    }

    @Override
    public Object emit(Object obj, Continuation continuation) {
        Object result = this.channel.send(obj, continuation);
        // Pass the suspension marker through to the caller.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        // A send that completed without suspending makes emit report Unit2.INSTANCE, and the
        // send's own return value is dropped.
        return Unit2.INSTANCE;
    }
}
