/*
 * Produces a value through a Continuation-taking call that returns Object.
 */
package app.ui.dashboard;

import app.coroutine.Continuation;

public interface ValueProvider {
    Object provideValue(Continuation continuation);
}
