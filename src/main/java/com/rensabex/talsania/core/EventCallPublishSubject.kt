/*
 * Holds a single callback and forwards each published event to its onProgress. The running and
 * cancelled state come from an internal eventsFrom call.
 */
package com.rensabex.talsania.core

import app.logging.logDebug

class EventCallPublishSubject<E, R> : CancellableTask {
    private val delegateCall = eventsFrom<Any?> {}
    private var callback: Callback2? = null

    override fun subscribe(callback: Callback2) {
        // Subscribing while the inner call runs throws; otherwise a new subscribe replaces any
        // earlier callback.
        if (delegateCall.isRunning) throw AlreadyExecutedException()
        logDebug(this,"Enqueue called $callback $this")
        this.callback = callback
    }

    /**
     * The copy starts with no callback.
     */
    override fun copy(): CancellableTask = EventCallPublishSubject<E, R>()
    override fun isRunning(): Boolean = delegateCall.isRunning
    override fun isCancelled(): Boolean = delegateCall.isCancelled
    override fun cancel() {
        delegateCall.cancel()
        // Clearing the callback makes later publish calls do nothing.
        callback = null
    }

    fun publish(args: E) {
        logDebug(this,"Publishing event for callback $callback $this")
        callback?.onProgress(args)
    }
}
