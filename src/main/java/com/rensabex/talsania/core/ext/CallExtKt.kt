/*
 * These are extension functions that compose Call values. Most wrap the receiver in a wrapper from
 * app.codec.util and cast the result back with typed(). doAfterStart and doFinally instead build a
 * new call through callOn that runs the receiver inside it. The helpers that turn failures into
 * null (callOrNull and valueOrNull) first call rethrowIfInterrupted, so interruption is not
 * swallowed. The retry helpers hand their counts and predicates to RetryCall.
 */
package com.rensabex.talsania.core.ext

import app.codec.util.CancelAwareCall
import app.codec.util.ErrorHookCall
import app.codec.util.ErrorHookSource
import app.codec.util.FlatMappedCall
import app.codec.util.MappedCall
import app.codec.util.PreStartCall
import app.codec.util.RetryCall
import app.codec.util.ResumeOnErrorCall
import app.codec.util.ReturnOnErrorCall
import app.codec.util.rethrowIfInterrupted
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.Callback
import com.rensabex.talsania.core.CancellableTask
import com.rensabex.talsania.core.DelegatingCall
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.delay
import com.rensabex.talsania.core.toListenable
import kotlin.time.Duration
import java.io.IOException

/**
 * Any Throwable becomes null except the ones rethrowIfInterrupted sends back up.
 */
fun <T> DelegatingCall<T>.callOrNull() =
    try {
        this.awaitResult()
    } catch (e: Throwable) {
        e.rethrowIfInterrupted()
        null
    }

/**
 * The listenable is taken before doOnStart runs, and only after that is its result awaited.
 */
fun <T> Call<T>.doAfterStart(doOnStart: () -> Unit) = callOn {
    val listenable = toListenable()
    doOnStart()
    listenable.awaitResult()
}

fun <T> Call<T>.doOnStart(doOnStart: () -> Unit): Call<T> =
    PreStartCall(this, doOnStart).typed()

inline fun <T> Call<T>.doFinally(
    crossinline action: () -> Unit
) = callOn {
    try {
        execute()
    } finally {
        action()
    }
}

fun <T> Call<T>.doOnCancel(doOnCancel: () -> Unit): Call<T> =
    CancelAwareCall(this, doOnCancel).typed()

fun <T> Call<T>.doOnError(doOnError: (Throwable) -> Unit): Call<T> =
    ErrorHookCall(this, doOnError).typed()

fun CancellableTask.doOnErrorMaybe(doOnError: (Throwable) -> Unit): CancellableTask =
    ErrorHookSource(this, doOnError)

/** [doOnErrorMaybe] under the name the sensor commissioning calls it by. */
fun CancellableTask.doOnError(doOnError: (Throwable) -> Unit): CancellableTask = doOnErrorMaybe(doOnError)

/**
 * The value goes to the hook and is then passed on unchanged.
 */
fun <T> Call<T>.doOnSuccess(doOnSuccess: (T) -> Unit): Call<T> = mapSuccess {
    doOnSuccess(it)
    it
}

/**
 * A null result throws IllegalArgumentException with the message below.
 */
fun <T : Any> Call<T?>.requireValue(): T =
    requireNotNull(this.execute()) { "Required value was null." }

fun <T> Call<T>.valueOrNull() =
    try {
        this.execute()
    } catch (e: Throwable) {
        e.rethrowIfInterrupted()
        null
    }

/** The result, or null where the call fails. */
val <T> Call<T>.valueOrNull: T? get() = valueOrNull()

/**
 * Only IOException is swallowed; other exceptions still escape. Any result is thrown away.
 */
fun <T> Call<T>.executeQuietly() {
    try {
        execute()
    } catch (e: IOException) {
        // ignore error
    }
}

/**
 * This chains a second call built from the success value. flatMap, in contrast, recovers from
 * errors.
 */
infix fun <T, R> Call<T>.map(mapper: (T) -> Call<R>): Call<R> = FlatMappedCall(this, mapper).typed()

fun <T: Any> Call<T>.subscribeQuietly() = this.enqueue(object : Callback<T> {
    override fun onSuccess(t: T) {
        // do nothing
    }

    override fun onFailure(error: IOException) {
        // do nothing
    }

})

fun <T, R> Call<T>.mapSuccess(mapper: (T) -> R): Call<R> = MappedCall(this, mapper).typed()

/**
 * The mapped throwable is thrown inside mapFailure, so the call still fails, now with the new
 * error.
 */
fun <T> Call<T>.mapError(mapper: (Throwable) -> Throwable): Call<T> = mapFailure { throw mapper(it) }

fun <T> Call<T>.mapUnit(): Call<Unit> = mapSuccess {
    // ignore success
}

fun <T> Call<T>.flatMap(mapper: (Throwable) -> Call<T>): Call<T> = ResumeOnErrorCall(this, mapper).typed()

fun <T> Call<T>.mapFailure(mapper: (Throwable) -> T): Call<T> = ReturnOnErrorCall(this, mapper).typed()

/**
 * The type is widened to T? first so that mapFailure may return null.
 */
fun <T> Call<T>.onErrorReturnNull(): Call<T?> =
    mapSuccess<T, T?> { it }.mapFailure { null }

fun <T: Any, R: Any> Call<T>.pairWith(other: R): Call<Pair<T, R>> = mapSuccess { it to other }

fun <T> Call<T>.retryIf(
    maxRetries: Int,
    predicate: (Throwable, Int) -> Boolean = { _, _ -> true }
): Call<T> = RetryCall(this, maxRetries, predicate).typed()

/**
 * The retry count is delays.size. When the predicate allows a retry, the wait is delays[retries];
 * for example, with delays [1s, 2s] and retries 1, it blocks for 2s and then returns true. An
 * index past the list gives no wait.
 */
fun <T> Call<T>.retryWithDelays(
    delays: List<Duration>,
    predicate: (Throwable, Int) -> Boolean
): Call<T> = RetryCall(this, delays.size) { cause: Throwable, retries: Int ->
    val result = predicate(cause, retries)

    if (result) {
        if (retries < delays.size) {
            delay(delays[retries]).execute()
        }

        true
    } else {
        false
    }
}.typed()

/**
 * The call wrappers in app.codec.util are written without type parameters; this restores the type
 * of the call they wrap.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> Call<*>.typed(): Call<T> = this as Call<T>
