/*
 * Builds a BatchResult from a batch request, a request count and a change listener.
 */
package app.requests;

import app.model3.ChangeListener;

public interface ExecutorFactory {

    public abstract BatchResult createExecutor(final BatchRequest channel, final int size, final ChangeListener observer);
}
