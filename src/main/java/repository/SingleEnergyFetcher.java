/*
 * Declares one call that calculates project states, taking a continuation.
 */
package repository;

import app.coroutine.Continuation;

public interface SingleEnergyFetcher {
    Object calculateProjectsStates(Continuation continuation);
}
