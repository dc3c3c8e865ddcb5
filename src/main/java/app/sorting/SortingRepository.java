/*
 * Pairs load and store operations, each taking only an a_2 and returning an Object.
 */
package app.sorting;

import app.coroutine.a_2;

public interface SortingRepository {
    Object load(a_2 continuation);

    Object store(a_2 continuation);
}
