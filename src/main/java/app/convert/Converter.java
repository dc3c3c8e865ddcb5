/*
 * Fetches contacts in Kotlin coroutine style, resuming through the given Continuation.
 */
package app.convert;

import kotlin.coroutines.Continuation;

public interface Converter {
    Object getContacts(Continuation continuation);
}
