package app.sorting;

import kotlin.coroutines.Continuation;

/**
 * Both methods return a plain Object, so callers must cast the results themselves.
 */
public interface SortingRepository {
    Object load(Continuation continuation);

    Object store(Continuation continuation);
}
