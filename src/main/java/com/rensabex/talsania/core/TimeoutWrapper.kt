/*
 * Wraps another cancellable task so that its subscriber gets a TimeoutException if neither a
 * success nor an error comes within the timeout. subscribe schedules onTimeout, then subscribes to
 * the delegate and passes progress straight through. The delivered flag is shared by the delegate
 * callbacks and the timeout job, so only the first of result, error or timeout reaches the
 * callback.
 */
package com.rensabex.talsania.core

import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.time.Duration

class TimeoutWrapper(
    private val delegate: CancellableTask,
    private val timeout: Duration
) : CancellableTask {
    private var timeoutFuture: Future<*>? = null
    private val delivered = AtomicBoolean(false)

    override fun subscribe(callback: Callback2) {
        // Resetting the flag lets a later subscribe on the same wrapper deliver again.
        delivered.set(false)
        // The timeout is scheduled before the delegate is subscribed. If the delegate finishes at
        // once, timeoutFuture is already set and can be cancelled.
        timeoutFuture = scheduler.schedule(
            { this.onTimeout(callback) },
            timeout.inWholeMilliseconds,
            TimeUnit.MILLISECONDS
        )
        delegate.subscribe(object : Callback2 {
            override fun onError(error: Throwable) {
                timeoutFuture?.cancel(true)
                if (delivered.compareAndSet(false, true)) {
                    callback.onError(error)
                }
            }

            override fun onSuccess(result: Any?) {
                timeoutFuture?.cancel(true)
                if (delivered.compareAndSet(false, true)) {
                    callback.onSuccess(result)
                }
            }

            override fun onProgress(progress: Any?) {
                callback.onProgress(progress)
            }
        })
    }

    private fun onTimeout(callback: Callback2) {
        // If the delegate was already cancelled, for example through cancel(), no timeout error is
        // reported.
        if (!delegate.isCancelled() && delivered.compareAndSet(false, true)) {
            delegate.cancel()
            callback.onError(TimeoutException("timeout"))
        }
    }

    override fun cancel() {
        timeoutFuture?.cancel(true)
        delegate.cancel()
    }

    override fun isCancelled(): Boolean {
        return delegate.isCancelled()
    }

    override fun isRunning(): Boolean {
        return this.delegate.isRunning()
    }

    /**
     * The copy wraps a copy of the delegate with the same timeout, and it starts with a fresh flag
     * and no scheduled future.
     */
    override fun copy(): CancellableTask {
        return TimeoutWrapper(this.delegate.copy(), this.timeout)
    }
}
