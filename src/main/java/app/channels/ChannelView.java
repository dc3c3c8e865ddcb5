package app.channels;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.channels.SendChannel;

/**
 * Pairs a coroutine scope with the SendChannel type. getChannel returns the channel itself.
 */
public interface ChannelView extends CoroutineScope, SendChannel {

    public abstract SendChannel getChannel();
}
