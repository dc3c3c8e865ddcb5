package app.transform;

import kotlin.coroutines.Continuation;

/**
 * Both methods take the same continuation type and return an untyped Object.
 */
public interface Transformer {

    Object toResult(Continuation continuation);

    Object toRequest(Continuation continuation);

}
