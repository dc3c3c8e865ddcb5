/*
 * Holds the shared daemon executors and the call helpers built on callOn, which runs a lambda as a
 * Call on an executor that defaults to the lazily created pool. The loop family runs an operation
 * over items inside one such call, either collecting each item's outcome in a CompositeResult or
 * throwing when any item failed. Other extensions tie cancellation to a CallRegistry, add
 * timeouts, register calls and walk the errors of a CompositeResult.
 */
@file:JvmName("ModelsKt")

package com.rensabex.talsania.core

import com.rensabex.talsania.core.ext.doOnCancel
import app.core.model.Task
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.Semaphore
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import app.codec.util.rethrowIfInterrupted

/**
 * Created eagerly and kept separate from DEFAULT_EXECUTOR, which is built only on first use.
 */
val cachedExecutor: ExecutorService = Executors.newCachedThreadPool { newCachedDaemonThread(it) }
private val scheduledExecutor: ScheduledExecutorService =
    Executors.newSingleThreadScheduledExecutor { newSchedulerThread(it) }
val scheduler: ScheduledExecutorService
    get() = scheduledExecutor
private val DEFAULT_EXECUTOR: ExecutorService by lazy {
    Executors.newCachedThreadPool { newCachedDaemonThread(it) }
}

val defaultExecutor: ExecutorService
    get() = DEFAULT_EXECUTOR

private fun newCachedDaemonThread(r: Runnable) = Thread(r).apply { isDaemon = true }
private fun newSchedulerThread(r: Runnable) = Thread(r).apply { isDaemon = true }

/**
 * Items run one after another inside a single call. For items a, b and c where b throws, the
 * result holds successes for a and c and an error for b.
 */
@Suppress("TooGenericExceptionCaught")
fun <T> loopCallIndexed(
    items: Iterable<T>,
    operation: (Int, T) -> Any?
): Call<CompositeResult> = callOn {
    val builder = CompositeResult.Builder()
    items.forEachIndexed { index, item ->
        try {
            builder.addSuccess(item, operation(index, item))
        } catch (se: Throwable) {
            // Each Throwable, Errors included, first goes through rethrowIfInterrupted; whatever
            // comes back from it is recorded as that item's error, and the loop goes on.
            se.rethrowIfInterrupted()
            builder.addError(item, se)
        }
    }
    builder.build()
}

fun <T> Iterable<T>.loopCalls(
    operation: (Int, T) -> Any?
): Call<CompositeResult> {
    return loopCallIndexed(this, operation)
}

/**
 * All or nothing: every item still runs, but if any failed the call throws the CompositeResult's
 * exception instead of returning the successes.
 */
fun <T> Iterable<T>.loopIndexed(
    operation: (Int, T) -> Any?
): Call<List<Pair<Any?, Any?>>> = callOn {
    // fails with the first error if any item failed
    loopCallIndexed(this, operation).execute().let {
        if (it.hasErrors) throw it.exception
        else it.successResults
    }
}

/**
 * Drops the index and otherwise behaves like loopIndexed.
 */
fun <T, R> Iterable<T>.loop(
    operation: (T) -> R
): Call<List<Pair<Any?, Any?>>> = loopIndexed { _, item -> operation(item) }

/** [loop] and [loopIndexed] under the names the sensor commissioning calls them by. */
fun <T, R> Iterable<T>.callForEach(operation: (T) -> R): Call<List<Pair<Any?, Any?>>> = loop(operation)

fun <T> Iterable<T>.callForEachIndexed(operation: (Int, T) -> Any?): Call<List<Pair<Any?, Any?>>> = loopIndexed(operation)

/**
 * Unlike loop, item failures never make the call throw; the caller has to check the
 * CompositeResult.
 */
fun <T, R> Iterable<T>.catchingLoop(
    operation: (T) -> R
): Call<CompositeResult> {
    return loopCalls { _, item -> operation(item) }
}

@JvmName("loopOver")
fun <T, R> loop(items: Iterable<T>, operation: (T) -> R): Call<List<Pair<Any?, Any?>>> = items.loop(operation)

@JvmName("catchingLoopOver")
fun <T, R> catchingLoop(items: Iterable<T>, operation: (T) -> R): Call<CompositeResult> = items.catchingLoop(operation)

fun CancellableTask.onErrorResume(onErrorResume: (Throwable) -> Any?): CancellableTask {
    // Wraps a copy() of the task, so the resume handler applies to the returned task and leaves
    // the receiver as it was.
    return ResumeOnErrorCall(copy(), onErrorResume)
}

fun CancellableTask.throttle(semaphore: Semaphore): CancellableTask {
    return ConcurrencyLimitedTask(this, semaphore)
}

fun <T> Call<T>.toDeferred() = DelegatingCall(this)

// ORs all mask bits together
fun Collection<ByteMask>.combineMasks(): UByte {
    return fold(0.toUByte()) { acc, mask ->
        acc or mask.mask.toUByte()
    }
}

/**
 * Calls block at most once, with the combined exception, and does nothing when there are no
 * errors.
 */
fun CompositeResult.onFirstError(block: (Throwable) -> Unit) {
    if (hasErrors) {
        block(this.exception)
    }
}

/**
 * With the default block, the first error in errorResults is thrown and the rest are never seen; a
 * block that does not throw sees every error.
 */
fun CompositeResult.validateAndThrowFirst(block: (Any?, Throwable) -> Unit = { _, e -> throw e }) {
    errorResults.forEach { (o, e) ->
        block(o, e)
    }
}

/**
 * Walks a reversed copy of errorResults, so errors stored for a, b and c reach block as c, b and
 * a.
 */
fun CompositeResult.forEachErrorOrdered(block: (Any?, Throwable) -> Unit) {
    errorResults.reversed().forEach { (o, e) ->
        block(o, e)
    }
}

/**
 * Cancelling the returned call cancels everything in the registry; the same rule holds for the two
 * overloads below.
 */
fun <T> Call<T>.withCancelable(cancelableCalls: CallRegistry): Call<T> {
    return doOnCancel {
        cancelableCalls.cancelAll()
    }
}

fun CancellableTask.withCancelable(cancelableCalls: CallRegistry): CancellableTask {
    return onCancel {
        cancelableCalls.cancelAll()
    }
}

fun Task.withCancelable(cancelableCalls: CallRegistry): Task {
    return OnCancelScanner(this) {
        cancelableCalls.cancelAll()
    }
}

@JvmName("withTimeout")
fun <T> Call<T>.withTimeout(timeout: Duration): Call<T> {
    // Wraps a clone, so the receiver itself is left unexecuted.
    return TimeoutConnection(clone(), timeout)
}

fun <T> Call<T>.trackCall(cancelableCalls: CallRegistry): Call<T> {
    return cancelableCalls.registerCall(this)
}

fun Task.trackDiscovery(cancelableCalls: CallRegistry): Task {
    return cancelableCalls.registerDiscovery(this)
}

fun <T> callOn(
    executor: ExecutorService = DEFAULT_EXECUTOR,
    job: () -> T
): Call<T> {
    return VelteRel(job, executor)
}

/**
 * The job and the returned call share one bag, so cancelling the call cancels whatever the job
 * registered.
 */
fun <R> cancelableCall(
    executor: ExecutorService = DEFAULT_EXECUTOR,
    bag: CallRegistry = CallRegistry(),
    job: (CallRegistry) -> R
): Call<R> {
    return callOn(executor) {
        job(bag)
    }.withCancelable(bag)
}

fun emptyCall(executor: ExecutorService = DEFAULT_EXECUTOR): Call<Unit> {
    return callOn(executor) {}
}

/**
 * Enqueues at once with a callback that does nothing, so execution has already been requested
 * before the wrapper is returned.
 */
fun <T> Call<T>.toListenable(): DelegatingCall<T> {
    val delegatingCall = DelegatingCall(this)
    return delegatingCall.apply {
        enqueue(NoOpCallback<T>())
    }
}

fun <T> Callback<T>.chain(delegate: Callback<T>): Callback<T> {
    return TeeListener(this, delegate)
}

fun CancellableTask.onCancel(onCancel: () -> Unit): CancellableTask {
    return OnCancelTask(copy(), onCancel)
}

fun hasFlag(b: Byte, mask: ByteMask): Boolean {
    return mask.matches(b)
}

/**
 * Blocks a thread of the executor for the whole wait; the Duration overload truncates to whole
 * milliseconds, so 1.9 ms becomes 1 ms.
 */
fun delay(millis: Long, executor: ExecutorService = DEFAULT_EXECUTOR): Call<Unit> {
    return callOn(executor) {
        DelayUtil.delay(millis.milliseconds)
    }
}

fun delay(duration: Duration, executor: ExecutorService = DEFAULT_EXECUTOR): Call<Unit> =
    delay(duration.inWholeMilliseconds, executor)

/**
 * Every cause of a throwable, composite errors opened up; see ThrowableFlattener.
 */
fun Throwable.flatten(): List<Throwable> = ThrowableFlattener.flatten(this)
