/*
 * Suspending file deletion that completes on the calling thread: it resumes its SafeContinuation
 * before reading it, so no real suspension happens.
 */
package app.extensions2;

import java.io.File;
import java.io.IOException;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugProbesKt;

public abstract class FileDeleteKt {
    // Deletes the file, resuming with an IOException when the deletion fails.
    public static final Object deleteFile(File file, Continuation continuation) {
        SafeContinuation safe = new SafeContinuation(IntrinsicsKt.intercepted(continuation));
        // File.delete also returns false for a missing file or a non-empty directory, and both
        // cases fail with an IOException that carries no message.
        if (file.delete()) {
            Result.Companion companion = Result.Companion;
            safe.resumeWith((Unit.INSTANCE));
        } else {
            Result.Companion companion = Result.Companion;
            safe.resumeWith((ResultKt.createFailure(new IOException())));
        }
        // Because resumeWith already ran, getOrThrow returns Unit at once or rethrows the stored
        // IOException to the caller.
        Object result = safe.getOrThrow();
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
