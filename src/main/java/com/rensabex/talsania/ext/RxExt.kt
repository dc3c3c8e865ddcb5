/*
 * Extension functions on RxJava's Observable, Single and Completable. Each of the three types gets
 * applySchedulers, a callback-based subscribe that passes its lambdas to a matching callback
 * observer, and a subscribeTracked variant. Each tracked variant calls the callback-based one and
 * adds the subscription's Disposable to a CompositeDisposable. scheduleOnIo calls applySchedulers.
 * The remaining helpers turn a Single into a suspending call, or a Single or Completable into a
 * blocking call through an Awaitable. Others tie a loading indicator on a BaseViewModel to the
 * stream's lifetime, or pair each value with a fixed item.
 */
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
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.disposables.CompositeDisposable

fun <T> Observable<T>.applySchedulers(
    schedulers: SchedulerSource
): Observable<T> {
  // subscribeOn moves the upstream subscription and its work onto the IO scheduler. observeOn then
  // moves the emissions onto the main-thread scheduler, so any operators or callbacks attached
  // after this call run there.
  return this
      .subscribeOn(schedulers.ioScheduler())
      .observeOn(schedulers.mainThreadScheduler())
}

fun <T> Single<T>.applySchedulers(
    schedulers: SchedulerSource
): Single<T> {
  return this
      .subscribeOn(schedulers.ioScheduler())
      .observeOn(schedulers.mainThreadScheduler())
}

fun Completable.applySchedulers(
    schedulers: SchedulerSource
): Completable {
  return this
      .subscribeOn(schedulers.ioScheduler())
      .observeOn(schedulers.mainThreadScheduler())
}

fun Completable.subscribeCompletable(
    onComplete: () -> Unit,
    onError: (Throwable) -> Unit,
    onSubscribe: (Disposable) -> Unit
): CompletableCallbackObserver {
  return this
      .subscribeWith(
          CompletableCallbackObserver(
              onComplete,
              onError,
              onSubscribe
          )
      )
}

/**
 * The onSubscribe lambda adds the Disposable to the given container. Disposing or clearing that
 * CompositeDisposable therefore cancels this subscription together with everything else it holds.
 */
fun Completable.subscribeTracked(
    onComplete: () -> Unit,
    onError: (Throwable) -> Unit,
    compositeDisposable: CompositeDisposable
): CompletableCallbackObserver {
  return subscribeCompletable(
      onComplete = onComplete,
      onError = onError,
      onSubscribe = { compositeDisposable.add(it) }
  )
}

fun <T> Observable<T>.subscribeObservable(
    onNext: (T) -> Unit,
    onError: (Throwable) -> Unit,
    onSubscribe: (Disposable) -> Unit,
    onComplete: () -> Unit
): ObservableCallbackObserver {
  return this.subscribeWith(
      ObservableCallbackObserver(
          onNext,
          onError,
          onSubscribe,
          onComplete
      )
  )
}

/**
 * Like the Completable version, this ties the subscription's lifetime to the given
 * CompositeDisposable. The onNext, onError and onComplete lambdas are passed through unchanged.
 */
fun <T> Observable<T>.subscribeTracked(
    onNext: (T) -> Unit,
    onError: (Throwable) -> Unit,
    onComplete: () -> Unit,
    compositeDisposable: CompositeDisposable
): ObservableCallbackObserver {
  return subscribeObservable(
      onNext = onNext,
      onError = onError,
      onSubscribe = { compositeDisposable.add(it) },
      onComplete = onComplete
  )
}

fun <T> Single<T>.subscribeSingle(
    onSuccess: (T) -> Unit,
    onError: (Throwable) -> Unit,
    onSubscribe: (Disposable) -> Unit
): SingleCallbackObserver {
  return this.subscribeWith(
      SingleCallbackObserver(
          onSuccess,
          onError,
          onSubscribe
      )
  )
}

fun <T> Single<T>.subscribeTracked(
    onSuccess: (T) -> Unit,
    onError: (Throwable) -> Unit,
    compositeDisposable: CompositeDisposable
): SingleCallbackObserver {
  return subscribeSingle(
      onSuccess = onSuccess,
      onError = onError,
      onSubscribe = { compositeDisposable.add(it) }
  )
}

suspend fun <T> Single<T>.awaitSingle(): Any? {
  // The coroutine suspends until the Single reports back. It resumes with the success value, or
  // throws the error at the suspension point.
  return suspendCancellableCoroutine { continuation ->
    val disposable = subscribe(
        { continuation.resume(it) },
        { continuation.resumeWithException(it) }
    )

    // Cancelling the waiting coroutine disposes the Rx subscription, so the source is not left
    // running with no one to receive its result.
    continuation.invokeOnCancellation {
      disposable.dispose()
    }
  }
}

// Shows the blocking loading indicator on subscribe and hides it once the source completes, fails or is disposed.
fun Completable.withBlockingLoading(
    viewModel: BaseViewModel,
    message: String? = null,
    isBlocking: Boolean = false
): Completable {
  return this
      .doOnSubscribe { viewModel.showBlockingLoading(message, isBlocking) }
      .doOnComplete { viewModel.hideLoading() }
      .doOnError { viewModel.hideLoading() }
      .doOnDispose { viewModel.hideLoading() }
}

// Shows the blocking loading indicator on subscribe and hides it once the source succeeds, fails or is disposed.
fun <T> Single<T>.withBlockingLoading(
    viewModel: BaseViewModel,
    message: String? = null,
    isBlocking: Boolean = false
): Single<T> {
  return this
      .doOnSubscribe { viewModel.showBlockingLoading(message, isBlocking) }
      .doOnSuccess { viewModel.hideLoading() }
      .doOnError { viewModel.hideLoading() }
      .doOnDispose { viewModel.hideLoading() }
}

// Blocks the calling thread until the source emits or fails.
@Suppress("UNCHECKED_CAST")
fun <T> Single<T>.blockingAwait(): T {
  // Both subscribe callbacks report to the Awaitable, and the calling thread waits on it through
  // poll. The result therefore reaches the caller on the caller's thread, whichever thread the
  // Single emits on.
  val awaitable: Awaitable<Any?> = Awaitable.factory.create()

  val disposable = this.subscribe(
      { value -> awaitable.complete(value!!) },
      { e: Throwable? -> awaitable.fail(e!!) }
  )

  return try {
    awaitable.poll() as T
  } finally {
    // This runs whether poll returns normally or throws, so the subscription is released in both
    // cases.
    disposable.dispose()
  }
}

// Blocks the calling thread until the source completes or fails.
fun Completable.blockingAwait() {
  // The Completable has no value, so Unit is passed to the Awaitable only to mark that the source
  // finished.
  val awaitable: Awaitable<Unit?> = Awaitable.factory.create()

  val disposable = this.subscribe(
      { awaitable.complete(Unit) },
      { e: Throwable? -> awaitable.fail(e!!) }
  )

  try {
    awaitable.poll()
  } finally {
    disposable.dispose()
  }
}

/**
 * This calls subscribeTracked with the same four arguments in the same order and adds no behaviour
 * of its own.
 */
fun <T> Observable<T>.subscribeTracked2(
    onNext: (Any?) -> Unit,
    onError: (Throwable) -> Unit, onComplete: () -> Unit,
    compositeDisposable: CompositeDisposable
): ObservableCallbackObserver {
  return subscribeTracked(onNext, onError, onComplete, compositeDisposable)
}

/**
 * Every emission is paired with the same item. For example, emissions 1 and 2 with item "a" become
 * (1, "a") and (2, "a").
 */
fun <T : Any> Observable<T>.pairWith(
    item: Any
): Observable<Pair<T, Any>> {
  return this
      .map { it to item }
}

/**
 * The single success value becomes the first element of the pair and item the second. An error
 * passes through unchanged, because map only touches values.
 */
fun <T : Any, R> Single<T>.pairWith(
    item: R
): Single<Pair<T, R>> {
  return this
      .map { it to item }
}

/**
 * applySchedulers under the name the view models call it by: work on the IO scheduler, results on
 * the main thread.
 */
fun <T> Observable<T>.scheduleOnIo(schedulers: SchedulerSource): Observable<T> = applySchedulers(schedulers)

fun <T> Single<T>.scheduleOnIo(schedulers: SchedulerSource): Single<T> = applySchedulers(schedulers)

fun Completable.scheduleOnIo(schedulers: SchedulerSource): Completable = applySchedulers(schedulers)
