/*
 * Collects BatchCalls and, on load, sends their requests through processors in groups and hands
 * each call its own response. A BatchCall registers itself here through addCall when it starts
 * executing. The Call from load then groups requests into queues by processor, runs each queue and
 * delivers responses by position. calls and listeners are shared across threads under the Batch
 * monitor. load must run after the calls have registered, because it works on a snapshot taken
 * when it is invoked.
 */
package com.rensabex.talsania.network.batch

import app.logging.logDebugTagged
import app.model3.ChangeListener
import app.model3.ResultListener
import app.model3.Subscribable
import app.requests.ProcessorProvider
import app.requests.RequestQueue
import app.requests.RequestQueueImpl
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.callOn
import okhttp3.Response

class Batch(
    private val provider: ProcessorProvider,
    private val settings: ChangeListener?
) : Subscribable {

    /**
     * Only appended to, so every load sends every call added so far.
     */
    private val calls = ArrayList<BatchCall<*>>()

    private val listeners = ArrayList<ResultListener>()

    @Synchronized
    fun getListeners(): List<ResultListener> = listeners.toList()

    /**
     * Nothing runs until the returned Call executes.
     */
    private fun composeCall(batchCalls: List<BatchCall<*>>): Call<Unit> {
        return callOn {
            try {
                val callToQueue = mutableMapOf<RequestQueue, MutableList<BatchCall<*>>>()

                synchronized(this) {

                    var requestQueue: RequestQueue? = null
                    val listOfEntries = ArrayList<kotlin.Pair<RequestQueue, BatchCall<*>>>()

                    for (call in batchCalls) {
                        val request = call.operation.requestBuilder.invoke()

                        val processor = provider.get(request)
                            ?: throw IllegalStateException("Provider for request $request is not defined.")

                        // A queue is reused only when the previous call used the same processor.
                        // For processors A, A, B, A this gives three queues: two A requests, one B
                        // request and one A request.
                        val actualQueue = requestQueue
                            ?.takeIf { it.processor == processor }
                            ?: RequestQueueImpl(processor)

                        requestQueue = actualQueue
                        requestQueue.enqueue(request)

                        listOfEntries.add(actualQueue to call)
                    }

                    // mutableMapOf keeps insertion order, so queues are processed in the order
                    // their first call appeared.
                    for (entry in listOfEntries) {
                        callToQueue.getOrPut(entry.first) { mutableListOf() }
                            .add(entry.second)
                    }
                }

                callToQueue.forEach { (queue, calls) ->
                    if (!queue.isEmpty()) {
                        logDebugTagged(
                            this,
                            "Network \u2601\ufe0f\ufe0f API.service.operation.batch.list",
                            calls.joinToString(System.lineSeparator()) {
                                it.operation.operationDescription
                            }
                        )

                        // Assumes the processor returns one entry per enqueued request, in enqueue
                        // order. The require turns a count mismatch into a failure of every call
                        // through the catch below.
                        queue.processor.process(queue, settings).run {
                            callToQueue[queue]
                                .orEmpty()
                                .also { require(it.size == this.size) }
                                .withIndex()
                                .onEach { (index, batchCall) ->
                                    batchCall.deliverResponse(this[index] as Response)
                                    // Listeners get onStarted for a call only after its response
                                    // has been delivered.
                                    getListeners().onEach {
                                        it.onStarted(batchCall)
                                    }
                                }
                        }
                    }
                }
            } catch (e: Throwable) {
                // A processor or provider failure fails every call still waiting, so no poll
                // blocks for a response that will never come.
                batchCalls.forEach { it.deliverFailure(e) }
                // Rethrowing also fails the batch's own Call, after the waiting calls were
                // released.
                throw e
            }
        }
    }

    @Synchronized
    override fun load(): Call<Unit> {
        // Copies calls under the lock, so calls added later are not part of this load.
        return composeCall(calls.toList())
    }

    @Synchronized
    override fun setListener(listener: ResultListener) {
        listeners.add(listener)
    }

    /**
     * The listener snapshot is taken under the same lock as the add, but onFailed runs outside it
     * so listeners cannot block other threads.
     */
    fun addCall(call: BatchCall<*>) {
        val currentListeners = synchronized(this) {
            calls.add(call)
            getListeners()
        }

        currentListeners.onEach { it.onFailed(call) }
    }

    override val count get() = calls.size

    override fun toString(): String = "Batch(calls=$calls)"
}
