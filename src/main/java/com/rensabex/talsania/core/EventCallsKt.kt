package com.rensabex.talsania.core

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import kotlin.time.Duration

/**
 * Threads are daemon threads so a pending scheduled task never keeps the JVM alive. The single
 * thread means scheduled tasks run one at a time.
 */
private val daemonScheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor { newDaemonThread(it) }

private fun newDaemonThread(runnable: Runnable): Thread {
    return Thread(runnable).apply { isDaemon = true }
}

val eventScheduler: ScheduledExecutorService
    get() = daemonScheduler

fun <T> CancellableTask.awaitFirst(onEvent: (T) -> Unit): T {
    val callback = AsyncCalls.CallbackAdapter(onEvent)
    subscribe(callback)
    try {
        // Blocks the caller until the first result or failure arrives.
        return callback.awaitResult()
    } finally {
        // Runs even when awaiting throws, so the subscription is always cancelled after the first
        // result.
        cancel()
    }
}

fun <T> cancelableEvents(
    executor: ExecutorService = AsyncCalls.EXECUTOR,
    bag: CallRegistry = CallRegistry(),
    job: (AsyncCalls.EventListener<T>, CallRegistry) -> Unit
): CancellableTask {
    // The job registers its calls in this bag, and cancelling the returned task cancels them all.
    // The default bag is new for each call, so nothing is shared between invocations.
    return eventsFrom<T>(executor) { listener -> job(listener, bag) }
        .withCancelable(bag)
}

fun <T> CancellableTask.distinctUntilChanged(
    equality: (T, T) -> Boolean = { a, b -> a == b }
): CancellableTask {
    return DistinctAsyncCall(this, equality)
}

fun <T> eventsFrom(
    executor: ExecutorService = AsyncCalls.EXECUTOR,
    job: (AsyncCalls.EventListener<T>) -> Unit
): CancellableTask {
    return AsyncCalls.newCall(executor, job)
}

fun <T, R> CancellableTask.mapEvents(mapper: (T) -> R): CancellableTask {
    return AsyncCalls.EventMappedCall(this, mapper)
}

fun <T, R> CancellableTask.flatMapEvent(eventMapper: (T, AsyncCalls.EventListener<R>) -> Unit): CancellableTask {
    // Events go to eventMapper and the final result passes through unchanged.
    return AsyncCalls.ResultMappedCall(this, eventMapper, { result: R -> result })
}

fun <T, R> CancellableTask.map(resultMapper: (T) -> R): CancellableTask {
    return AsyncCalls.ResultMappedCall(this, { result: T, collector -> collector.accept(result) }, resultMapper)
}

fun <T, R, U> CancellableTask.map(
    eventMapper: (T) -> U,
    resultMapper: (U) -> R
): CancellableTask {
    return AsyncCalls.ResultMappedCall(this, { result: T, collector -> collector.accept(eventMapper(result)) }, resultMapper)
}

fun <T, U> CancellableTask.mapEvent(eventMapper: (T) -> U): CancellableTask {
    return AsyncCalls.ResultMappedCall(this, { result: T, collector -> collector.accept(eventMapper(result)) }, { result: U -> result })
}

fun <T, R> CancellableTask.mapOutcome(resultMapper: (T) -> R): CancellableTask {
    return map(resultMapper)
}

fun <T> CancellableTask.merge(other: CancellableTask): CancellableTask {
    // Results of both tasks are combined into a Pair, with this task's result first.
    return ZippedSource(this, other) { t1: T, t2: Any -> Pair<T, Any>(t1, t2) }
}

fun <T, R> Call.mapCall(mapper: (T) -> R): CancellableTask {
    return AsyncCalls.MappedCall(this, mapper)
}

fun CancellableTask.withTimeout(timeout: Duration): CancellableTask {
    return TimeoutWrapper(this, timeout)
}
