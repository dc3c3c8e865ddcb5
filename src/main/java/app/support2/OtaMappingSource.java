/*
 * Suspending source of the mapping table; loading may throw IOException.
 */
package app.support2;

import java.io.IOException;

import kotlin.coroutines.Continuation;

public interface OtaMappingSource {

    public abstract Object loadMapping(final Continuation $completion) throws IOException;
}
