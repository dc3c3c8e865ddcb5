/*
 * Declares one refresh call that takes a continuation and returns an untyped result.
 */
package repository;

import app.coroutine.Continuation;

public interface Refresher {
    Object refresh(Continuation continuation);
}
