/*
 * Builds a Channel from a capacity and an overflow policy, choosing between BufferedChannel and
 * ConflatedBufferedChannel. Capacities -2 and -1 act as special modes, 0 and Integer.MAX_VALUE
 * each have their own case, and other values become the buffer size. createChannel$default fills
 * omitted arguments from a bit mask before delegating to createChannel.
 */
package app.channels;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.BufferedChannel;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.channels.ConflatedBufferedChannel;

public abstract class Channels {

	public static final Channel createChannel(int capacity, BufferOverflow onBufferOverflow,
											Function1 onUndeliveredElement) {
		BufferedChannel newChannel;

		switch (capacity){
			case -2:
				// With SUSPEND, BUFFERED uses the default buffer, 64 unless the system property is
				// set. Any other overflow policy gives a ConflatedBufferedChannel of capacity 1.
				if (onBufferOverflow == BufferOverflow.SUSPEND){
					capacity = Channel.Companion.getDefaultBuffer();
					newChannel = new BufferedChannel(capacity, onUndeliveredElement);
				} else {
					newChannel = new ConflatedBufferedChannel(1, onBufferOverflow, onUndeliveredElement);
				}
				break;

			// Capacity -1 accepts only SUSPEND and then yields a capacity-1
			// ConflatedBufferedChannel using DROP_OLDEST; any other policy throws
			// IllegalArgumentException.
			case -1:
				if (onBufferOverflow != BufferOverflow.SUSPEND){
					throw new IllegalArgumentException(
							"CONFLATED capacity cannot be used with non-default onBufferOverflow"
								.toString());
				}
				newChannel = new ConflatedBufferedChannel(1, BufferOverflow.DROP_OLDEST, onUndeliveredElement);
				break;

			// With SUSPEND this is a BufferedChannel of capacity 0; with any other policy it
			// becomes a capacity-1 ConflatedBufferedChannel with that policy.
			case 0:
				newChannel = (onBufferOverflow == BufferOverflow.SUSPEND)
					? new BufferedChannel(0, onUndeliveredElement)
					: new ConflatedBufferedChannel(1, onBufferOverflow, onUndeliveredElement);
				break;

			// Integer.MAX_VALUE ignores onBufferOverflow and always gives a BufferedChannel of
			// that capacity.
			case Integer.MAX_VALUE:
				newChannel = new BufferedChannel(capacity, onUndeliveredElement);
				break;

			default:
				// For example, capacity 10 with DROP_LATEST gives a ConflatedBufferedChannel of capacity 10.
				newChannel = onBufferOverflow == BufferOverflow.SUSPEND
					? new BufferedChannel(capacity, onUndeliveredElement)
					: new ConflatedBufferedChannel(capacity, onBufferOverflow, onUndeliveredElement);
		}

		return (Channel)newChannel;
	}

	public static Channel createChannel$default(int capacity, BufferOverflow onBufferOverflow,
										Function1 onUndeliveredElement, int mask, Object marker) {
		// Bit value 1 resets capacity to 0, 2 resets the policy to SUSPEND and 4 clears the
		// handler; for example, mask 3 calls createChannel(0, SUSPEND, onUndeliveredElement).
		if ((mask & 1) != 0) capacity = 0;
		if ((mask & 2) != 0) onBufferOverflow = BufferOverflow.SUSPEND;
		if ((mask & 4) != 0) onUndeliveredElement = null;
		return Channels.createChannel(capacity, onBufferOverflow, onUndeliveredElement);
	}

}
