/*
 * Public entry point that passes consumer cancellation unchanged to
 * ChannelHelpers.cancelConsumedImpl.
 */
package app.channels;

public abstract class ChannelUtils {

    public static final void cancelConsumed(ReceiveChannel receiveChannel, Throwable cause) {
        ChannelHelpers.cancelConsumedImpl(receiveChannel, cause);
    }
}
