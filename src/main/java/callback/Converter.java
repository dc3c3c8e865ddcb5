/*
 * Callback that converts an a_2 argument into an arbitrary result object.
 */
package callback;

import app.coroutine.a_2;

public interface Converter
{
    Object convert(a_2 p);
}
