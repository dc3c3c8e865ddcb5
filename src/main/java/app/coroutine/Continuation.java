/*
 * A continuation contract: a coroutine context plus a resume callback that takes the result
 * object.
 */
package app.coroutine;

import kotlin.coroutines.CoroutineContext;

public interface Continuation {
    CoroutineContext getContext();

    void resumeWith(Object obj);
}
