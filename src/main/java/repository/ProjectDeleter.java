/*
 * Declares one call that deletes the project identified by a byte string.
 */
package repository;

import app.coroutine.Continuation;
import app.model3.ByteString;

public interface ProjectDeleter {
    Object deleteProject(ByteString byteString, Continuation continuation);
}
