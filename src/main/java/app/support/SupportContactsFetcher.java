package app.support;

import kotlin.coroutines.Continuation;

/**
 * Suspending call in continuation-passing form, returning an untyped Object.
 */
public interface SupportContactsFetcher {
    Object fetchContacts(Continuation continuation);
}
