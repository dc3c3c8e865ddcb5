/*
 * Suspends until the task reports a file, then resumes with it or throws the reported error;
 * cancelling the coroutine cancels the task.
 */
package com.rensabex.talsania.ext

import encryption.Task
import java.io.File
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun Task<File>.toCoroutine(): File = suspendCancellableCoroutine { cont ->
    execute(object : Task.Callback<File> {
        override fun onError(error: Throwable) {
            cont.resumeWithException(error)
        }

        override fun onSuccess(result: File) {
            cont.resumeWith(Result.success(result))
        }

    })
    cont.invokeOnCancellation {
        cancel()
    }

}
