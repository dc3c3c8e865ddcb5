package app.channels;

import app.coroutinecore.CoroutineScope;

/**
 * Pairs a coroutine scope with the f_2 channel type. getChannel returns the channel itself.
 */
public interface ChannelView extends CoroutineScope, kotlinx.coroutines.channels.f_2 {

    public abstract kotlinx.coroutines.channels.f_2 getChannel();
}
