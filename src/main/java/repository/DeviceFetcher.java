/*
 * Declares one call that decides, for a group id, whether to show a removal warning.
 */
package repository;

import app.coroutine.Continuation;

public interface DeviceFetcher {
    Object shouldShowRemovalWarning(long groupId, Continuation continuation);
}
