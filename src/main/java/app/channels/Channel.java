/*
 * Declares a channel type that is both a SendChannel and a ReceiveChannel, with a companion
 * singleton that holds the default buffer size.
 */
package app.channels;

import app.sysprops.SystemProps;
import kotlinx.coroutines.channels.SendChannel;

public interface Channel extends SendChannel, ReceiveChannel {

	// Companion
	public static final ChannelCompanion Companion = ChannelCompanion.INSTANCE;

	public static final class ChannelCompanion {

		static final ChannelCompanion INSTANCE = new ChannelCompanion();

		/**
		 * Read once when the companion class initializes and never changed afterwards;
		 * Channels.createChannel uses it for capacity -2 with SUSPEND.
		 */
		private static final int DEFAULT_BUFFER = SystemProps.systemProp(
				"kotlinx.coroutines.channels.defaultBuffer", 64, 1, 2147483646);

		private ChannelCompanion() {
		}

		public final int getDefaultBuffer() {
			return DEFAULT_BUFFER;
		}
	}
}
