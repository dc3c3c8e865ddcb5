/*
 * Declares one call that fetches timed data for an id with a continuation.
 */
package repository;

import app.coroutine.Continuation;

public interface TimedEnergyFetcher {
    Object fetchTimed(long id, Continuation continuation);
}
