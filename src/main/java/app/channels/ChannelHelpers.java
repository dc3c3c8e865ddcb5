/*
 * Cancels a receive channel once its consumer is done, turning a failure that is not a
 * cancellation into a CancellationException that wraps it.
 */
package app.channels;

import java.util.concurrent.CancellationException;

import app.coroutinecore.Exceptions;

abstract class ChannelHelpers {

    public static final void cancelConsumedImpl(ReceiveChannel receiveChannel, Throwable cause) {
        CancellationException e = null;
        // A null cause cancels with null, a CancellationException passes through unchanged, and
        // any other throwable is wrapped with the consumed message.
        if (cause != null) {
            if (cause instanceof CancellationException) {
                e = (CancellationException) cause;
            }
            if (e == null) {
                e = Exceptions.cancellationException("Channel was consumed, consumer had failed", cause);
            }
        }
        receiveChannel.cancel(e);
    }
}
