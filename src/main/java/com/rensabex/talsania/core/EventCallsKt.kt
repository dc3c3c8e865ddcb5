/*
 * Builds and chains event-emitting cancellable tasks. eventsFrom and cancelableEvents create a
 * task from a job that is handed an event listener. The extension functions each take a task and
 * return a new CancellableTask around it: they map events, the result or both, drop repeats, pair
 * two tasks, add a timeout or hook cancellation, so calls chain from left to right. Unchecked
 * casts erase the type parameters to Any? at every wrapper, so a wrong type is not caught at
 * compile time and shows up as a ClassCastException once a mapper runs.
 */
@file:JvmName("EventCallsKt")

package com.rensabex.talsania.core

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import kotlin.time.Duration

/**
 * Has one thread, so scheduled jobs run one at a time; the thread is a daemon and does not keep
 * the JVM alive.
 */
private val daemonScheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor { newDaemonThread(it) }

private fun newDaemonThread(runnable: Runnable): Thread {
    return Thread(runnable).apply { isDaemon = true }
}

val eventScheduler: ScheduledExecutorService
    get() = daemonScheduler

@Suppress("UNCHECKED_CAST")
fun <T> CancellableTask.awaitFirst(onEvent: (T) -> Unit): T {
    val callback = AsyncCalls.CallbackAdapter(onEvent as (Any?) -> Unit)
    subscribe(callback)
    try {
        return callback.awaitResult() as T
    } finally {
        cancel()
    }
}

/**
 * The same bag is handed to the job and cancelled when the returned task is cancelled, so calls
 * the job registers there stop with it; the default creates a new bag on every call.
 */
fun <T> cancelableEvents(
    executor: ExecutorService = AsyncCalls.EXECUTOR,
    bag: CallRegistry = CallRegistry(),
    job: (AsyncCalls.EventListener<T>, CallRegistry) -> Any?
): CancellableTask {
    return eventsFrom<T>(executor) { listener -> job(listener, bag) }
        .withCancelable(bag)
}

/**
 * The default equality uses ==, so it compares with equals and handles nulls.
 */
fun <T> CancellableTask.distinctUntilChanged(
    equality: (T, T) -> Boolean = { a, b -> a == b }
): CancellableTask {
    @Suppress("UNCHECKED_CAST")
    return DistinctAsyncCall(this, equality as (Any?, Any?) -> Boolean)
}

fun <T> eventsFrom(
    executor: ExecutorService = AsyncCalls.EXECUTOR,
    job: (AsyncCalls.EventListener<T>) -> Any?
): CancellableTask {
    @Suppress("UNCHECKED_CAST")
    return AsyncCalls.INSTANCE.createCall(executor, job as (AsyncCalls.EventListener<*>) -> Any?)
}

/**
 * The result is mapped to a call, whose outcome becomes the final result.
 */
@Suppress("UNCHECKED_CAST")
fun <T, R> CancellableTask.mapEvents(mapper: (T) -> Call<R>): CancellableTask {
    return AsyncCalls.EventMappedCall(this, mapper as (Any?) -> Call<Any?>)
}

/**
 * The mapper receives each event with a listener and may emit any number of mapped events,
 * including none; the result passes through unchanged.
 */
fun <T, R> CancellableTask.flatMapEvent(eventMapper: (T, AsyncCalls.EventListener<R>) -> Unit): CancellableTask {
    return AsyncCalls.ResultMappedCall(this, eventMapper, { result: Any? -> result })
}

/**
 * Events are forwarded as they are and only the final result goes through resultMapper.
 */
fun <T, R> CancellableTask.map(resultMapper: (T) -> R): CancellableTask {
    return AsyncCalls.ResultMappedCall(this, { event: Any?, collector: AsyncCalls.EventListener<Any?> -> collector.accept(event) }, resultMapper)
}

/**
 * Each event goes through eventMapper before it is forwarded, and the result goes through
 * resultMapper.
 */
fun <T, R, U> CancellableTask.map(
    eventMapper: (T) -> U,
    resultMapper: (U) -> R
): CancellableTask {
    @Suppress("UNCHECKED_CAST")
    return AsyncCalls.ResultMappedCall(this, { event: Any?, collector: AsyncCalls.EventListener<Any?> -> collector.accept(eventMapper(event as T)) }, resultMapper)
}

/**
 * Only events are mapped; the final result is passed through by the identity lambda.
 */
fun <T, U> CancellableTask.mapEvent(eventMapper: (T) -> U): CancellableTask {
    @Suppress("UNCHECKED_CAST")
    return AsyncCalls.ResultMappedCall(this, { event: Any?, collector: AsyncCalls.EventListener<Any?> -> collector.accept(eventMapper(event as T)) }, { result: Any? -> result })
}

fun <T, R> CancellableTask.mapOutcome(resultMapper: (T) -> R): CancellableTask {
    return map(resultMapper)
}

/**
 * The first value of each Pair comes from this task and the second from other; only the first
 * value is cast to T.
 */
fun <T> CancellableTask.merge(other: CancellableTask): CancellableTask {
    @Suppress("UNCHECKED_CAST")
    return ZippedSource(this, other) { t1: Any?, t2: Any? -> Pair(t1 as T, t2) }
}

/**
 * The call's result is mapped to an event task, whose events and result reach the caller.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Call<T>.mapCall(mapper: (T) -> CancellableTask): CancellableTask {
    return AsyncCalls.MappedCall(this, mapper as (Any?) -> CancellableTask)
}

fun CancellableTask.withTimeout(timeout: Duration): CancellableTask {
    return TimeoutWrapper(this, timeout)
}

/**
 * Events and the final result are mapped separately; the mapped events keep reaching the caller
 * as progress.
 */
@Suppress("UNCHECKED_CAST")
fun <E, R, A, B> mapEventAndResult(call: CancellableTask, eventMapper: (E) -> A, resultMapper: (R) -> B): CancellableTask =
    AsyncCalls.ResultMappedCall(
        call,
        { event: Any?, collector: AsyncCalls.EventListener<Any?> -> collector.accept(eventMapper(event as E)) },
        { result: Any? -> resultMapper(result as R) },
    )
