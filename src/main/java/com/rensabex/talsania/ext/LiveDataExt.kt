package com.rensabex.talsania.ext

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.rensabex.talsania.ui.common.BaseActivity
import com.rensabex.talsania.ui.common.BaseFragment
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.conflate
import app.logging.Log2
import app.observe.ActionObserver
import app.observe.ViewStateObserver

/**
 * Provide [LiveData] wrapper with convenient method for allowing observing without the need to
 * handle removeObservers at each call site.
 */
fun <T> LiveData<T>.observeInActivity(baseActivity: BaseActivity, action: (T) -> Unit) {
    // This removes every observer this owner has on this LiveData, so repeated calls replace the
    // observer instead of adding another.
    removeObservers(baseActivity)
    observe(baseActivity, ActionObserver(baseActivity, action))
}

fun <T> LiveData<T>.observeInFragment(baseFragment: BaseFragment<*, *>, action: (T) -> Unit) {
    removeObservers(baseFragment.viewLifecycleOwner)
    // viewLifecycleOwner throws when the fragment has no view, and it detaches the observer when
    // the view is destroyed.
    observe(baseFragment.viewLifecycleOwner, ActionObserver(baseFragment, action))
}

/**
 * Like the _observe_ methods above, but wraps [action] in a [ViewStateObserver].
 */
fun <T> LiveData<T>.observeInActivityGuarded(baseActivity: BaseActivity, action: (Any) -> Unit) {
    removeObservers(baseActivity)
    observe(baseActivity, ViewStateObserver(baseActivity, action))
}

fun <T> LiveData<T>.observeInFragmentGuarded(baseFragment: BaseFragment<*, *>, action: (Any) -> Unit) {
    removeObservers(baseFragment.viewLifecycleOwner)
    observe(baseFragment.viewLifecycleOwner, ViewStateObserver(baseFragment, action))
}

/** Observes with [observer] after removing previous observers of [lifecycleOwner] and returns the current value. */
fun <T> LiveData<T>.observeWithValue(
    lifecycleOwner: LifecycleOwner,
    observer: Observer<T>
): T? {
    removeObservers(lifecycleOwner)
    observe(lifecycleOwner, observer)
    // Null until a value has been set; this is the value at the moment of registering.
    return value
}

/**
 * Converts this LiveData into a Flow that keeps only the latest value.
 */
fun <T> LiveData<T>.toFlow(): Flow<T> {
    // With a buffer of one that drops the oldest value, a slow collector sees only the newest
    // value. If 1, 2 and 3 arrive during one collection, only 3 is delivered next.
    return channelFlow {
        val observer = Observer { value ->
            emitValue(this, value)
        }

        // Skips registering when the producer is already cancelled.
        if (isActive) {
            observeForever(observer)
        }

        awaitClose {
            // removeObserver has to run on the main thread, and awaitClose may finish on any
            // thread.
            GlobalScope.launch(Dispatchers.Main) {
                removeObserver(observer)
            }
        }
    }.buffer(1, BufferOverflow.DROP_OLDEST).conflate()
}

/** Sends non-null values while the channel is open; anything else is skipped. */
private fun <T> emitValue(scope: ProducerScope<T>, value: T?) {
    if (value != null && !scope.isClosedForSend) {
        scope.channel.trySend(value)
    } else {
        Log2.log("LiveData value is null. Skipping processing of that value.")
    }
}


/**
 * Convert LiveData to Rx Observable, which also handles potential memory leak and proper thread
 * usage for LiveData observing (which needs to be on main thread).
 *
 * Observable as documented in the java code behavior is a cold observable. This means that the
 * action (observation) is not (at least should not) produce a value or multiple values until
 * subscribed to.
 * @see Observable
 */
fun <T> LiveData<T>.toObservable(): Observable<T> {
    return Observable.create { emitter -> emitFromLiveData(emitter) }
}

/** Observes on the main thread and removes the observer when the emitter is cancelled. */
private fun <T> LiveData<T>.emitFromLiveData(emitter: ObservableEmitter<T>) {
    val observer = Observer<T> { value -> emitIfNotNull(emitter, value) }

    // If disposal comes before the launched block runs, the isDisposed check stops the observer
    // from being added at all.
    emitter.setCancellable { removeObserverOnMainThread(observer) }
    // observeForever has to run on the main thread, whatever thread subscribes.
    GlobalScope.launch(Dispatchers.Main) {
        if (!emitter.isDisposed) {
            observeForever(observer)
        }
    }
}

private fun <T> emitIfNotNull(emitter: ObservableEmitter<T>, value: T?) {
    if (value != null && !emitter.isDisposed) {
        emitter.onNext(value)
    } else {
        Log2.log("LiveData value is null. Skipping processing of that value.")
    }
}

/** Removes [observer] on the main thread. */
private fun <T> LiveData<T>.removeObserverOnMainThread(observer: Observer<in T>) {
    // Removal is posted to Main because cancellation can happen on any thread.
    GlobalScope.launch(Dispatchers.Main) {
        removeObserver(observer)
    }
}
