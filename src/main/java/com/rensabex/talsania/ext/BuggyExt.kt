package com.rensabex.talsania.ext

import encryption.AttributeSourceD
import java.io.File
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends until the task reports a File or an error, which is rethrown at the suspension point.
 */
suspend fun AttributeSourceD.toCoroutine(): File = suspendCancellableCoroutine { cont ->
    val task = start()
    task.callback = object : AttributeSourceD.Callback {
        override fun onError(error: Throwable) {
            cont.resumeWithException(error)
        }

        override fun onResult(result: File) {
            cont.resumeWith(Result.success(result))
        }

    }
    // Coroutine cancellation is forwarded so the task is cancelled too.
    cont.invokeOnCancellation {
        task.cancel()
    }

}
