/*
 * Turns the ProgressTracker it wraps into a QueueSessionState value on demand.
 */
package app.zalrinor;

import model.QueueSessionState;

import org.jetbrains.annotations.NotNull;

import app.support2.ProgressTracker;

public final class SessionStateProvider implements QueueStateProvider {

    @NotNull
    private final ProgressTracker queueSession;

    public SessionStateProvider(@NotNull ProgressTracker queueSession) {
        this.queueSession = queueSession;
    }

    @Override
    public @NotNull QueueSessionState state() {
        // A new object is built on every call. Both flags are read afresh, with isLagging passed
        // first and hasRemaining second.
        return new QueueSessionState(this.queueSession.isLagging(), this.queueSession.hasRemaining());
    }
}
