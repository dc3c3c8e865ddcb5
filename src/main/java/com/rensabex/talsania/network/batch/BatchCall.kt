/*
 * Wraps one Operation2 as a Call whose result comes from a shared Batch instead of its own
 * request. Executing it on backgroundExecutor adds it to the batch and blocks on resultSink. That
 * wait ends when Batch.load's Call delivers a parsed response or a failure. Every other Call
 * method forwards to that background delegate.
 */
package com.rensabex.talsania.network.batch

import app.network.Operation2
import com.rensabex.talsania.core.Awaitable
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.Callback
import com.rensabex.talsania.core.callOn
import okhttp3.Response
import java.util.concurrent.ExecutorService

class BatchCall<T>(
    val batch: Batch,
    val operation: Operation2<T>,
    private val backgroundExecutor: ExecutorService,
) : Call<T> {

    init {
        // Runs before resultSink and delegate are assigned, so listeners receive a partly built
        // call.
        batch.getListeners().onEach { it.onSucceeded(this) }
    }

    private val resultSink = Awaitable.create<Any?>()
    private val delegate: Call<T>

    init {
        // The call joins the batch only when executed, so a batch load started earlier will not
        // include it.
        delegate = callOn(backgroundExecutor) {
            batch.addCall(this)
            @Suppress("UNCHECKED_CAST")
            resultSink.poll() as T
        }
    }

    /**
     * Builds a fresh call with its own sink and delegate; it joins the batch only once executed.
     */
    override fun clone(): Call<T> = BatchCall(batch, operation, backgroundExecutor)

    override fun isExecuted(): Boolean = delegate.isExecuted()

    override fun cancel() = delegate.cancel()

    override fun isCanceled(): Boolean = delegate.isCanceled()

    override fun execute(): T = delegate.execute()

    override fun enqueue(callback: Callback<in T>) = delegate.enqueue(callback)

    /**
     * Exceptions from responseBuilder fail this call's sink instead of reaching Batch, so one bad
     * response does not fail the rest.
     */
    fun deliverResponse(rawResponse: Response) {
        runCatching {
            operation.responseBuilder.invoke(rawResponse)
        }.onSuccess {
            resultSink.complete(it)
        }.onFailure { throwable ->
            resultSink.fail(throwable)
        }
    }

    /**
     * Fails the sink with the batch's own error, unless a response already settled it, so the
     * waiting caller gets the error instead of blocking.
     */
    fun deliverFailure(error: Throwable) {
        if (!resultSink.isDone) {
            resultSink.fail(error)
        }
    }

}
