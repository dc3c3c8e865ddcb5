/*
 * Declares one upload call that takes a name, a path, a content stream and a continuation.
 */
package repository;

import java.io.InputStream;

import app.coroutine.Continuation;

public interface BackupUploader {
    Object uploadBackup(String name, String path, InputStream inputStream, Continuation continuation);
}
