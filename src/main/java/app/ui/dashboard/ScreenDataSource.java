/*
 * Exposes a local resource both as an observable stream and as a one-shot load that takes a
 * Continuation.
 */
package app.ui.dashboard;

import app.coroutine.Continuation;
import app.model3.ResourceId;
import stream.DataStream;

public interface ScreenDataSource {
    DataStream observe(ResourceId.LocalId localId);

    Object load(ResourceId.LocalId localId, Continuation continuation);
}
