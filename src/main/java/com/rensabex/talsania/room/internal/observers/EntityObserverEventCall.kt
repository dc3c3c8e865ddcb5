/*
 * Connects Room's invalidation tracker to a Callback2 listener. subscribe stores the callback and
 * runs observeJob, which registers TableObserver for the given tables. Each invalidation then
 * launches a clone of computedJob, which reruns the supplied function and reports any non-null
 * result as progress.
 */
package com.rensabex.talsania.room.internal.observers

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import app.logging.logDebugTagged
import app.logging.logErrorOf
import com.rensabex.talsania.core.CallRegistry
import com.rensabex.talsania.core.Callback
import com.rensabex.talsania.core.Callback2
import com.rensabex.talsania.core.CancellableTask
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.toListenable
import com.rensabex.talsania.core.trackCall
import java.io.IOException
import java.util.concurrent.Callable

internal class EntityObserverEventCall(
    private val db: RoomDatabase,
    private val entities: List<String>,
    private val computedFunction: Callable<Any?>
) : CancellableTask {

    override fun subscribe(callback: Callback2) {
        // The callback is stored before the observer is registered, so a computedJob started by
        // the first invalidation already has a listener.
        this.callback = callback

        observeJob.enqueue(object : Callback<Unit> {
            override fun onSuccess(value: Unit) {}

            override fun onFailure(error: IOException) {
                // Registration failed, so the observer and any tracked jobs are torn down before
                // the error is reported.
                cancel()
                callback.onError(error)
            }
        })
    }

    /**
     * Builds an unsubscribed instance with the same database, tables and function; the callback is
     * not carried over.
     */
    override fun copy() = EntityObserverEventCall(
        db = db,
        entities = entities,
        computedFunction = computedFunction
    )

    override fun isRunning(): Boolean {
        return observeJob.isExecuted
    }

    /**
     * Undoes subscribe: it stops registration, detaches the observer and cancels every computed
     * job still held in cancelable.
     */
    override fun cancel() {
        observeJob.cancel()
        db.invalidationTracker.removeObserver(tableObserver)
        cancelable.cancelAll()
    }

    override fun isCancelled(): Boolean {
        return observeJob.isCanceled
    }

    private var callback: Callback2? = null

    private val tableObserver = TableObserver()

    private val observeJob = callOn {
        db.invalidationTracker.addObserver(tableObserver)
    }

    private val computedJob = callOn {
        logDebugTagged(this, "entity.observer", "Something has been changed in db: $entities -> $computedFunction")
        val result = computedFunction.call()

        // A null result is dropped, not forwarded.
        if (result != null) {
            callback?.onProgress(result)
        }
    }

    private val cancelable = CallRegistry()

    // Re-runs the computed function whenever one of the observed tables changes.
    inner class TableObserver : InvalidationTracker.Observer(entities.toTypedArray()) {
        override fun onInvalidated(tables: Set<String>) {
            try {
                // Each invalidation launches its own clone, registered in cancelable so that
                // cancel can reach it.
                computedJob.clone().trackCall(cancelable).toListenable()
            } catch (t: Throwable) {
                // Errors are only logged, so the observer stays registered and later changes still
                // trigger it.
                t.logErrorOf(msg = "Computed observer produced an error!")
            }
        }
    }
}
