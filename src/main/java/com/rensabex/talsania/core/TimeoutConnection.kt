/*
 * Wraps a Call so that both its blocking path and its callback path give up after a fixed
 * duration. execute runs the delegate on the executor and waits on the future with a bounded get.
 * enqueue races the delegate's callback against a timer on the scheduler. A timeout cancels the
 * delegate in either path, and the latest future or timer is kept so that cancel can stop it too.
 */
package com.rensabex.talsania.core

import java.io.IOException
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.time.Duration

@Suppress("TooGenericExceptionCaught")
class TimeoutConnection<T>(
    private val delegate: Call<T>,
    private val timeoutDuration: Duration,
    private val executor: ExecutorService = cachedExecutor,
    private val scheduler: ScheduledExecutorService = com.rensabex.talsania.core.scheduler
) : Call<T> {
    /**
     * Null until execute or enqueue runs, so a cancel before then reaches only the delegate.
     */
    private var future: Future<*>? = null

    override fun clone(): Call<T> = TimeoutConnection(
        delegate.clone(),
        timeoutDuration,
        executor,
        scheduler
    )

    override fun isExecuted(): Boolean = delegate.isExecuted()

    override fun cancel() {
        delegate.cancel()
        future?.cancel(true)
    }

    override fun isCanceled(): Boolean = delegate.isCanceled()

    /**
     * The delegate runs on an executor thread, so the caller blocks for at most timeoutDuration,
     * truncated to whole milliseconds.
     */
    override fun execute(): T = executor.submit(
        Callable {
            delegate.execute()
        }
    ).also { future = it }
        .let { task ->
            try {
                task.get(timeoutDuration.inWholeMilliseconds, TimeUnit.MILLISECONDS)
            } catch (e: Throwable) {
                delegate.cancel()
                // Report the task's own failure rather than the executor's wrapper
                throw ExceptionWrapper.wrap(if (e is ExecutionException) e.cause ?: e else e)
            }
        }

    override fun enqueue(callback: Callback<in T>) {
        // Only the first of the timer, success or failure passes getAndSet. For example, a success
        // that arrives after the timer fired is dropped.
        val hasResult = AtomicBoolean()
        val timeout = scheduler.schedule(
            {
                if (!hasResult.getAndSet(true)) {
                    delegate.cancel()
                    callback.onFailure(IOException("timeout"))
                }
            },
            timeoutDuration.inWholeMilliseconds,
            TimeUnit.MILLISECONDS
        )
        future = timeout
        delegate.enqueue(
            object : Callback<T> {
                override fun onSuccess(result: T) {
                    if (!hasResult.getAndSet(true)) {
                        timeout.cancel(true)
                        callback.onSuccess(result)
                    }
                }

                override fun onFailure(error: IOException) {
                    if (!hasResult.getAndSet(true)) {
                        timeout.cancel(true)
                        callback.onFailure(error)
                    }
                }
            }
        )
    }
}
