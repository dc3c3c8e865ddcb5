/*
 * Adapts the callback-based Call, CancellableTask and Task types to coroutines, RxJava and Flow.
 * Each adapter first makes a clone or copy of the receiver and starts that copy. It then forwards
 * the copy's success, progress or error callbacks as a resume, an emission or a channel close.
 * Cancelling the consumer, through coroutine cancellation, Rx disposal or the flow's end, calls
 * cancel on that same copy. wrapToCoroutine builds a Flow of Outcome values, and consumeEvents
 * collects one and returns the last Failure value; if none arrives, last() throws
 * NoSuchElementException.
 */
package com.rensabex.talsania.ext

import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.Callback
import com.rensabex.talsania.core.CancellableTask
import com.rensabex.talsania.core.Callback2
import com.rensabex.talsania.core.mapEventAndResult
import app.core.model.ReadCallback
import app.core.model.Task
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.suspendCancellableCoroutine
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

suspend fun <T> Call<T>.await(): T = suspendCancellableCoroutine { continuation ->
    val copy = this.clone()
    // This is registered before enqueue, so a cancellation that arrives while the call is running
    // still cancels the clone.
    continuation.invokeOnCancellation {
        copy.cancel()
    }
    copy.enqueue(object : Callback<T> {
        override fun onFailure(error: IOException) {
            continuation.resumeWithException(error)
        }

        override fun onSuccess(result: T) {
            continuation.resume(result)
        }
    })
}

fun Call<Unit>.asCompletable(): Completable = Completable.create { emitter ->
    val copy = this.clone()
    copy.enqueue(object : Callback<Unit> {
        override fun onFailure(error: IOException) {
            emitter.onError(error)
        }

        override fun onSuccess(value: Unit) {
            emitter.onComplete()
        }
    })
    // RxJava also runs this cancellable after onComplete or onError, so the finished copy gets
    // cancel called as well.
    emitter.setCancellable {
        copy.cancel()
    }
}

@Suppress("UNCHECKED_CAST")
fun <T : Any> CancellableTask.asObservable(): Observable<T> = Observable.create { emitter ->
    val copy = this.copy()
    copy.subscribe(object : Callback2 {
        override fun onError(error: Throwable) {
            emitter.onError(error)
        }

        // A null result completes the Observable without emitting. The cast to T is unchecked
        // because of erasure, so a wrong type only fails later downstream.
        override fun onSuccess(result: Any?) {
            (result as T?)?.let { emitter.onNext(it) }
            emitter.onComplete()
        }

        // Progress updates become items without completing, and null updates are skipped.
        override fun onProgress(update: Any?) {
            (update as T?)?.let { emitter.onNext(it) }
        }
    })
    emitter.setCancellable {
        copy.cancel()
    }
}

fun <T : Any> Call<T>.asSingle(): Single<T> = Single.create { emitter ->
    val copy = this.clone()
    copy.enqueue(object : Callback<T> {
        override fun onFailure(error: IOException) {
            emitter.onError(error)
        }

        override fun onSuccess(result: T) {
            // Single does not accept null values, so a null delivered despite the T : Any bound
            // becomes an IllegalArgumentException.
            if (result != null) {
                emitter.onSuccess(result)
            } else {
                emitter.onError(IllegalArgumentException("Call finished successfully but emitted a null value."))
            }
        }
    })
    emitter.setCancellable {
        copy.cancel()
    }
}

/**
 * The two lambdas passed to mapEventAndResult decide which values become Success and which become
 * Failure. The mapped task is then turned into a Flow by eventCallToFlow, which also handles its
 * cancellation.
 */
fun <T : Any> CancellableTask.wrapToCoroutine(): Flow<Outcome<T>> =
    mapEventAndResult<T, T, Outcome<T>, Outcome<T>>(
        this,
        { Outcome.Success(it) },
        { Outcome.Failure(it) }
    ).eventCallToFlow()

/**
 * Extension function to convert a [CancellableTask] into a [Flow]. Ensures that a call is only triggered
 * when there is an active subscriber and synchronizes the subscribe and cancel method with lifecycle's
 * of the coroutines.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> CancellableTask.eventCallToFlow(): Flow<T> = callbackFlow {
    // The unlimited buffer after callbackFlow means trySend never fails for lack of space, so a
    // fast task's progress updates are queued rather than dropped.
    val copy = this@eventCallToFlow.copy()

    copy.subscribe(
        object : Callback2 {
            override fun onSuccess(result: Any?) {
                // Once the collector is gone the channel is closed for send, so a late result
                // cancels the copy instead of being sent.
                if (!isClosedForSend) {
                    channel.trySend(result as T)
                    // Closing right after the single final value ends the flow normally for the
                    // collector.
                    channel.close()
                } else {
                    copy.cancel()
                }
            }

            override fun onProgress(update: Any?) {
                if (!isClosedForSend) {
                    channel.trySend(update as T)
                } else {
                    copy.cancel()
                }
            }

            override fun onError(error: Throwable) {
                // The collector receives this error as a thrown exception.
                channel.close(error)
            }
        }
    )
    // This suspends until the channel closes or the collector cancels, then cancels the copy in
    // either case.
    awaitClose {
        copy.cancel()
    }
}.buffer(Channel.UNLIMITED).cancellable()

@Suppress("UNCHECKED_CAST")
fun <T : Any> Task.discoveryToFlow(): Flow<List<T>> = callbackFlow {
    val copy = this@discoveryToFlow.copy()
    copy.execute(
        object : ReadCallback {
            override fun onError(error: IOException) {
                channel.close(error)
            }
            // Each list is sent whole, and the cast to List<T> does not check its elements.
            override fun onResult(advertisements: List<*>) {
                if (!isClosedForSend) {
                    channel.trySend(advertisements as List<T>)
                } else {
                    copy.cancel()
                }
            }
        }
    )
    awaitClose {
        copy.cancel()
    }
}.buffer(1, BufferOverflow.DROP_OLDEST).cancellable()

/**
 * Passes each [Outcome.Success] value to [action] and returns the last [Outcome.Failure] value at the end.
 */
suspend fun <T : Any> Flow<Outcome<T>>.consumeEvents(action: (T) -> Unit): T =
    this.onEach { outcome -> outcome.ifSuccess(action) }
        .flatMapLatest { outcome ->
            when (outcome) {
                is Outcome.Success -> emptyFlow()
                is Outcome.Failure -> flowOf(outcome.value)
            }
        }
        .toList()
        .last()

/**
 * This returns the same Outcome unchanged, which lets consumeEvents call it inside onEach just for
 * its side effect.
 */
fun <T : Any> Outcome<T>.ifSuccess(
    action: (T) -> Unit
): Outcome<T> {
    if (this is Outcome.Success) {
        action(value)
    }
    return this
}
