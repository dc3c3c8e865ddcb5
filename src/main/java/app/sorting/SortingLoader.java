package app.sorting;

import kotlin.coroutines.Continuation;

/**
 * The result is a plain Object; callers cast it to the loaded type.
 */
public interface SortingLoader {
    Object load(Continuation continuation);
}
