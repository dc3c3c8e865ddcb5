/*
 * Declares one call that loads an account, taking a continuation and returning an untyped result.
 */
package repository;

import app.coroutine.Continuation;

public interface AccountLoader {
    Object loadAccount(Continuation continuation);
}
