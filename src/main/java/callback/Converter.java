package callback;

import kotlin.coroutines.Continuation;

/**
 * The result type is Object, so this interface fixes no type for it.
 */
public interface Converter
{
    Object convert(Continuation p);
}
