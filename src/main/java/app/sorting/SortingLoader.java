/*
 * Single-method contract that loads a value given an a_2 and returns it as an Object.
 */
package app.sorting;

import app.coroutine.a_2;

public interface SortingLoader {
    Object load(a_2 continuation);
}
