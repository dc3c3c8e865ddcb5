/*
 * Single id lookup taking a Kotlin Continuation and returning Object.
 */
package app.core;

import kotlin.coroutines.Continuation;

public interface Resolver {
    Object resolve(long id, Continuation cont);
}
