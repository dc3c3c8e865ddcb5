package com.rensabex.talsania.ext

import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.core.Awaitable
import app.extensions2.CompletableCallbackObserver
import app.extensions2.ObservableCallbackObserver
import app.extensions2.SingleCallbackObserver
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import app.di2.SchedulerSource
import th.a_2
import th.k_2
import th.q_2
import wh.b_2

/**
 * The IO scheduler is applied before the main-thread scheduler; the Single and completable
 * variants keep the same order.
 */
fun <T> k_2<T>.applySchedulers(
    schedulers: SchedulerSource
): k_2<T> {
  return this
      .d0(schedulers.ioScheduler())
      .P(schedulers.mainThreadScheduler())
}

fun <T> q_2<T>.applySchedulers(
    schedulers: SchedulerSource
): q_2<T> {
  return this
      .B(schedulers.ioScheduler())
      .u(schedulers.mainThreadScheduler())
}

fun a_2.applySchedulers(
    schedulers: SchedulerSource
): a_2 {
  return this
      .s(schedulers.ioScheduler())
      .n(schedulers.mainThreadScheduler())
}

fun a_2.subscribeCompletable(
    onComplete: () -> Unit,
    onError: (Throwable) -> Unit,
    onSubscribe: (b_2) -> Unit
): CompletableCallbackObserver {
  return this
      .t(
          CompletableCallbackObserver(
              onComplete = onComplete,
              onError = onError,
              onSubscribe = onSubscribe
          )
      )
}

/**
 * Registers the subscription with compositeDisposable as soon as it starts, so clearing that
 * container also stops this source.
 */
fun a_2.subscribeTracked(
    onComplete: () -> Unit,
    onError: (Throwable) -> Unit,
    compositeDisposable: wh.a_2
): CompletableCallbackObserver {
  return subscribeCompletable(
      onComplete = onComplete,
      onError = onError,
      onSubscribe = { compositeDisposable.d(it) }
  )
}

fun <T> k_2<T>.subscribeObservable(
    onNext: (Any?) -> Unit,
    onError: (Throwable) -> Unit,
    onSubscribe: (b_2) -> Unit,
    onComplete: () -> Unit
): ObservableCallbackObserver {
  return this.e0(
      ObservableCallbackObserver(
          onNext = onNext,
          onError = onError,
          onSubscribe = onSubscribe,
          onComplete = onComplete
      )
  )
}

/**
 * Registers the subscription with compositeDisposable when it starts, like the completable
 * variant.
 */
fun <T> k_2<T>.subscribeTracked(
    onNext: (Any?) -> Unit,
    onError: (Throwable) -> Unit,
    onComplete: () -> Unit,
    compositeDisposable: wh.a_2
): ObservableCallbackObserver {
  return subscribeObservable(
      onNext = onNext,
      onError = onError,
      onSubscribe = { compositeDisposable.d(it) },
      onComplete = onComplete
  )
}

fun <T> q_2<T>.subscribeSingle(
    onSuccess: (Any?) -> Unit,
    onError: (Throwable) -> Unit,
    onSubscribe: (b_2) -> Unit
): SingleCallbackObserver {
  return this.C(
      SingleCallbackObserver(
          onSuccess = onSuccess,
          onError = onError,
          onSubscribe = onSubscribe
      )
  )
}

fun <T> q_2<T>.subscribeTracked(
    onSuccess: (Any?) -> Unit,
    onError: (Throwable) -> Unit,
    compositeDisposable: wh.a_2
): SingleCallbackObserver {
  return subscribeSingle(
      onSuccess = onSuccess,
      onError = onError,
      onSubscribe = { compositeDisposable.d(it) }
  )
}

/**
 * Suspends until the source produces a value or an error, then resumes the coroutine with that
 * outcome.
 */
suspend fun <T> q_2<T>.awaitSingle(): Any? {
  return suspendCancellableCoroutine { continuation ->
    val disposable = z(
        { continuation.resume(it) },
        { continuation.resumeWithException(it) }
    )

    // Disposes the subscription when the coroutine is cancelled, so the source stops and never
    // resumes a cancelled continuation.
    continuation.invokeOnCancellation {
      disposable.c()
    }
  }
}

// Shows the blocking loading indicator on subscribe and hides it once the source completes, fails or is disposed.
fun a_2.withBlockingLoading(
    viewModel: BaseViewModel,
    message: String? = null,
    isBlocking: Boolean = false
): a_2 {
  return this
      .l { viewModel.showBlockingLoading(message, isBlocking) }
      .h { viewModel.hideLoading() }
      .j { viewModel.hideLoading() }
      .i { viewModel.hideLoading() }
}

// Shows the blocking loading indicator on subscribe and hides it once the source succeeds, fails or is disposed.
fun <T> q_2<T>.withBlockingLoading(
    viewModel: BaseViewModel,
    message: String? = null,
    isBlocking: Boolean = false
): q_2<T> {
  return this
      .j { viewModel.showBlockingLoading(message, isBlocking) }
      .k { viewModel.hideLoading() }
      .i { viewModel.hideLoading() }
      .h { viewModel.hideLoading() }
}

// Blocks the calling thread until the source emits or fails.
fun <T> q_2<T>.blockingAwait(): Any? {
  val awaitable: Awaitable<Any?> = Awaitable.factory.create()

  // A null value or null error hits the non-null assertion inside the callback instead of reaching
  // the awaitable.
  val disposable = this.z(
      { value -> awaitable.complete(value!!) },
      { e: Throwable? -> awaitable.fail(e!!) }
  )

  // The finally block disposes the subscription even when poll throws, so it never outlives the
  // wait.
  return try {
    awaitable.poll()
  } finally {
    disposable.c()
  }
}

// Blocks the calling thread until the source completes or fails.
fun a_2.blockingAwait() {
  val awaitable: Awaitable<Unit?> = Awaitable.factory.create()

  val disposable = this.q(
      { awaitable.complete(Unit) },
      { e: Throwable? -> awaitable.fail(e!!) }
  )

  // Disposes the subscription whether poll returns or throws.
  try {
    awaitable.poll()
  } finally {
    disposable.c()
  }
}

/**
 * Passes its arguments to subscribeTracked unchanged and in the same order.
 */
fun <T> k_2<T>.subscribeTracked2(
    onNext: (Any?) -> Unit,
    onError: (Throwable) -> Unit, onComplete: () -> Unit,
    compositeDisposable: wh.a_2
): ObservableCallbackObserver {
  return subscribeTracked(onNext, onError, onComplete, compositeDisposable)
}

/**
 * Every emitted value is paired with the same item.
 */
fun <T : Any> k_2<T>.pairWith(
    item: Any
): k_2<Pair<T, Any>> {
  return this
      .M { it to item }
}

fun <T : Any> q_2<T>.pairWith(
    item: Any
): q_2<Pair<T, Any>> {
  return this
      .t { it to item }
}
