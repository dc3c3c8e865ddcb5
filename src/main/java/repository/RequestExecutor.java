/*
 * Declares one call that executes a given function action with a continuation.
 */
package repository;

import functions.Function1;

import app.coroutine.Continuation;

public interface RequestExecutor {
    Object executeRequest(Function1 action, Continuation continuation);
}
