/*
 * Coroutine helpers: loops that run a suspend block on each element and gather each element's
 * success or failure into a CompositeResult, a bridge from ErrorHandlerChain to
 * CoroutineExceptionHandler, channel sends that check first whether the channel is open, and a
 * timeout that surfaces as java.util.concurrent.TimeoutException. All three loop entry points
 * delegate to loopSuspend, which keeps going after a failed element but stops on cancellation.
 */
package com.rensabex.talsania.ext

import com.rensabex.talsania.core.CompositeResult
import app.errors.ErrorHandlerChain
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.withTimeout

@PublishedApi
internal suspend fun <T, R> loop(
    iterable: Iterable<T>,
    block: suspend (Int, T) -> R,
): CompositeResult = loopSuspend(iterable, block)

/**
 * Drops the index so callers can pass a one-argument block.
 */
@PublishedApi
internal suspend fun <T, R> catchingLoop(
    iterable: Iterable<T>,
    block: suspend (T) -> R,
): CompositeResult = loopCatching(iterable) { _, it ->
    block(it)
}

@PublishedApi
internal suspend fun <T, R> loopCatching(
    iterable: Iterable<T>,
    block: suspend (Int, T) -> R,
): CompositeResult = loopSuspend(iterable, block)

suspend fun <T> Flow<T>.collect(collector: FlowCollector<T>) {
    collector.emitAll(this)
}

fun ErrorHandlerChain.asExceptionHandler(): CoroutineExceptionHandler =
    ForwardingExceptionHandler(this)

/**
 * Registered under CoroutineExceptionHandler.Key, so adding it to a context replaces any other
 * exception handler there and sends uncaught coroutine exceptions to the chain's handleError.
 */
private class ForwardingExceptionHandler(private val handler: ErrorHandlerChain) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler.Key), CoroutineExceptionHandler {
    override fun handleException(
        context: CoroutineContext,
        exception: Throwable,
    ) {
        handler.handleError(exception)
    }
}

private suspend fun <T, R> loopSuspend(
    iterable: Iterable<T>,
    block: suspend (Int, T) -> R,
): CompositeResult {
    val result = CompositeResult.Builder()
    iterable.withIndex().forEach {
        try {
            val r = block(it.index, it.value)
            result.addSuccess(it.value, r)
        } catch (ex: Throwable) {
            // Rethrows if this coroutine was cancelled, so cancellation ends the loop instead of
            // being recorded as that element's error; failures while still active are recorded and
            // the loop continues.
            coroutineContext.ensureActive()
            result.addError(it.value, ex)
        }
    }
    return result.build()
}

suspend fun <E> SendChannel<E>.sendIfOpen(element: E) {
    if (!this.isClosedForSend) {
        this.send(element)
    }
}

fun <E> SendChannel<E>.offerIfOpen(element: E) {
    if (!this.isClosedForSend) {
        // trySend never suspends; when the buffer is full its failure result is discarded and the
        // element is dropped.
        this.trySend(element)
    }
}

suspend fun <T> withTimeoutOrThrow(
    timeout: Duration,
    block: suspend CoroutineScope.() -> T,
): T =
    try {
        withTimeout(timeout, block)
    } catch (e: TimeoutCancellationException) {
        // TimeoutCancellationException is a CancellationException, not a java.util.concurrent.TimeoutException,
        // so it is rethrown as the latter
        throw java.util.concurrent.TimeoutException(e.message)
    }
