package com.rensabex.talsania.core

import java.util.concurrent.CountDownLatch

/**
 * Runs the task on the calling thread's behalf: each event goes to onEvent as it comes, and the
 * task's result is returned once it ends, or its error thrown.
 */
@Suppress("UNCHECKED_CAST")
fun <T> CancellableTask.collectEvents(onEvent: (T) -> Unit): Any? {
    val done = CountDownLatch(1)
    var result: Any? = null
    var error: Throwable? = null
    subscribe(object : Callback2 {
        override fun onProgress(update: Any?) = onEvent(update as T)

        override fun onSuccess(value: Any?) {
            result = value
            done.countDown()
        }

        override fun onError(failure: Throwable) {
            error = failure
            done.countDown()
        }
    })
    try {
        done.await()
    } catch (e: InterruptedException) {
        cancel()
        throw e
    }
    error?.let { throw it }
    return result
}
