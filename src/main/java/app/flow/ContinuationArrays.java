/*
 * Holds one shared zero-length Continuation array that callers can reuse instead of allocating
 * their own.
 */
package app.flow;

import kotlin.coroutines.Continuation;

public abstract class ContinuationArrays {
    public static final Continuation[] EMPTY_ARRAY = new Continuation[0];
}
