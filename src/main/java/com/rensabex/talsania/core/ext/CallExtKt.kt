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
import support.asNullable
import support.rethrowIfInterrupted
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
 * Interruption is rethrown rather than turned into null; any other failure yields null.
 */
fun <T> DelegatingCall<T>.callOrNull() =
    try {
        this.awaitResult()
    } catch (e: Throwable) {
        e.rethrowIfInterrupted()
        null
    }

/**
 * The listenable is obtained before the action runs, and its result is awaited after.
 */
fun <T> Call<T>.doAfterStart(doOnStart: () -> Unit) = callOn {
    val listenable = toListenable()
    doOnStart()
    listenable.awaitResult()
}

fun <T> Call<T>.doOnStart(doOnStart: () -> Unit) =
    PreStartCall(this, doOnStart)

inline fun <T> Call<T>.doFinally(
    crossinline action: () -> Unit
) = callOn {
    try {
        execute()
    } finally {
        // Runs on both success and failure; the original error still propagates.
        action()
    }
}

fun <T> Call<T>.doOnCancel(doOnCancel: () -> Unit) =
    CancelAwareCall(this, doOnCancel)

fun <T> Call<T>.doOnError(doOnError: (Throwable) -> Unit) =
    ErrorHookCall(this, doOnError)

fun <T> CancellableTask<T>.doOnErrorMaybe(doOnError: (Throwable) -> Unit) =
    ErrorHookSource(this, doOnError)

fun <T> Call<T>.doOnSuccess(doOnSuccess: (T) -> Unit) = mapSuccess {
    doOnSuccess(it)
    it
}

/**
 * Throws IllegalArgumentException when the call succeeds with null.
 */
fun <T> Call<T>.requireValue() =
    requireNotNull(this.execute()) { "Required value was null." }

fun <T> Call<T>.valueOrNull() =
    try {
        this.execute()
    } catch (e: Throwable) {
        e.rethrowIfInterrupted()
        null
    }

/**
 * Only IOException is swallowed; other throwables still propagate.
 */
fun <T> Call<T>.executeQuietly() {
    try {
        execute()
    } catch (e: IOException) {
        // ignore error
    }
}

infix fun <T, R> Call<T>.map(mapper: (T) -> Call<R>) = FlatMappedCall(this, mapper)

fun <T: Any> Call<T>.subscribeQuietly() = this.enqueue(object : Callback<T> {
    override fun onSuccess(t: T) {
        // do nothing
    }

    override fun onFailure(error: IOException) {
        // do nothing
    }

})

fun <T, R> Call<T>.mapSuccess(mapper: (T) -> R) = MappedCall(this, mapper)

/**
 * The mapped error is thrown, so the call still fails.
 */
fun <T> Call<T>.mapError(mapper: (Throwable) -> Throwable) = mapFailure { throw mapper(it) }

fun <T> Call<T>.mapUnit() = MappedCall(this) {
    // ignore success
}

fun <T> Call<T>.flatMap(mapper: (Throwable) -> Call<T>) = ResumeOnErrorCall(this, mapper)

fun <T> Call<T>.mapFailure(mapper: (Throwable) -> T) = ReturnOnErrorCall(this, mapper)

/**
 * asNullable widens the type so that the failure branch can return null.
 */
fun <T> Call<T>.onErrorReturnNull() =
    mapSuccess { asNullable(it) }.mapFailure { null }

fun <T: Any, R: Any> Call<T>.pairWith(other: R) = mapSuccess { it to other }

fun <T> Call<T>.retryIf(
    maxRetries: Int,
    predicate: (Throwable, Int) -> Boolean = { _, _ -> true }
) = RetryCall(this, maxRetries, predicate)

fun <T> Call<T>.retryWithDelays(
    delays: List<Duration>,
    predicate: (Throwable, Int) -> Boolean
) = RetryCall(this, delays.size) { cause: Throwable, retries: Int ->
    val result = predicate(cause, retries)

    if (result) {
        // Guards the index, and the delay blocks inside the predicate before the retry.
        if (retries < delays.size) {
            delay(delays[retries]).execute()
        }

        true
    } else {
        false
    }
}
