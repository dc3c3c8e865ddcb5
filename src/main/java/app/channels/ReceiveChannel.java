/*
 * Declares the receiving side of a channel: suspending calls that take a continuation,
 * non-suspending ones, cancellation, a select clause and an iterator.
 */
package app.channels;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.Continuation;

import app.select.SelectClause;

public interface ReceiveChannel {

	public abstract void cancel(CancellationException cause);

	public abstract SelectClause getOnReceive();

	public abstract Object poll();

	public abstract Object receive(Continuation uc);

	public abstract Object receiveOrNull(Continuation uc);

	public abstract ChannelIterator iterator();
}
