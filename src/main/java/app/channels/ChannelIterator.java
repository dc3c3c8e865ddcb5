/*
 * hasNext takes a continuation, so it can suspend; next takes none, so it cannot.
 */
package app.channels;

import kotlin.coroutines.Continuation;

public interface ChannelIterator {

	public abstract Object next();

	public abstract Object hasNext(Continuation uc);
}
