/*
 * Wraps a CompletionTracker and keeps weak references to each call the tracker reports as
 * succeeded. Calling load re-submits the calls still reachable to the tracker, then runs the
 * tracker's own load.
 */
package com.rensabex.talsania.core.data

import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.callOn
import app.model3.CompletionTracker
import app.model3.ResultListener
import app.model3.Subscribable
import util.trace
import java.lang.ref.WeakReference

internal class AwaitingBatch(private val delegate: CompletionTracker) : Subscribable {
    private val weakCalls = mutableListOf<WeakReference<Call<*>>>()

    init {
        setListener(WeakCallListener())
    }

    override val count: Int
        get() = delegate.count

    /**
     * The toList copy fixes which calls are used when load is called. Calls already
     * garbage-collected are dropped by mapNotNull.
     */
    override fun load(): Call<Unit> =
        weakCalls.toList()
            .mapNotNull { it.get() }
            .let { calls ->
                callOn {
                    trace()
                    calls.forEach { submit(it) }
                    trace()
                    delegate.load().execute()
                    Unit
                }
            }

    override fun setListener(listener: ResultListener) {
        delegate.setListener(listener)
    }

    internal fun submit(call: Call<*>) {
        delegate.awaitCall(call)
    }

    private inner class WeakCallListener : ResultListener {
        override fun onStarted(call: Call<*>) {
        }

        override fun onSucceeded(call: Call<*>) {
            // Succeeded calls stay collectable because only weak references are held, and entries
            // are never removed from the list.
            weakCalls.add(WeakReference<Call<*>>(call))
        }

        override fun onFailed(call: Call<*>) {
        }
    }
}
