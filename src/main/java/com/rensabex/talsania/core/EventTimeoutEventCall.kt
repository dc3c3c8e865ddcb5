/*
 * Wraps an EventCall so it fails with TimeoutException when the wait for the next event runs too
 * long. enqueue starts a timer with the initial timeout. Each event replaces the timer with one
 * whose delay timeoutProvider computes from that event, in timeoutUnit. Completion or failure
 * cancels the timer. A timer that fires while the delegate is not canceled cancels the delegate
 * and reports the timeout. clone wraps a clone of the delegate with the same settings.
 */
package com.rensabex.talsania.core

import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

internal class EventTimeoutEventCall<E, R>(
    private val delegate: EventCall<E, R>,
    private val timeoutProvider: (E) -> Long,
    private val timeout: Long,
    private val timeoutUnit: TimeUnit
) : EventCall<E, R> {

    override fun enqueue(callback: EventCallback<E, R>) {
        val timeoutFunction: (Long) -> ScheduledFuture<*> = { t ->
            eventScheduler.schedule(
                Runnable {
                    // The timer fails the call only while the delegate reports it has not
                    // been canceled.
                    if (delegate.isCanceled.not()) {
                        delegate.cancel()
                        callback.onFailure(TimeoutException("timeout"))
                    }
                },
                t,
                timeoutUnit
            )
        }

        // Started before the delegate is enqueued, so a call that never emits still times out.
        var timeoutTask = timeoutFunction(timeout)

        delegate.enqueue(
            object : EventCallback<E, R> {

                override fun onEvent(e: E) {
                    // Example: if this returns 5 with SECONDS, the call fails unless another event
                    // or the end arrives within 5 seconds.
                    val nextTimeout = timeoutProvider.invoke(e)
                    // Locks the inner callback so concurrent events cannot interleave cancelling
                    // and replacing timeoutTask.
                    synchronized(this) {
                        timeoutTask.cancel(true)
                        timeoutTask = timeoutFunction(nextTimeout)
                    }
                    callback.onEvent(e)
                }

                override fun onFailure(error: Throwable) {
                    timeoutTask.cancel(true)
                    callback.onFailure(error)
                }

                override fun onComplete(r: R) {
                    timeoutTask.cancel(true)
                    callback.onComplete(r)
                }
            }
        )
    }

    override fun clone(): EventCall<E, R> =
        EventTimeoutEventCall(delegate.clone(), timeoutProvider, timeout, timeoutUnit)

    override fun cancel() {
        delegate.cancel()
    }

    override val isCanceled: Boolean
        get() = delegate.isCanceled

    override val isExecuted: Boolean
        get() = delegate.isExecuted
}
