/*
 * Converts in two directions, with each method taking an a_2 argument and returning an Object.
 */
package app.transform;

import app.coroutine.a_2;

public interface Transformer {

    Object toResult(a_2 continuation);

    Object toRequest(a_2 continuation);

}
