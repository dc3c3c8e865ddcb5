/*
 * Declares one log-out call that takes a continuation and returns an untyped result.
 */
package repository;

import app.coroutine.Continuation;

public interface LogOutService {
    Object logOut(Continuation continuation);
}
