/*
 * Runs queued HTTP requests one at a time through the supplied executor function instead of as a
 * batch, for requests whose batchId equals this provider's id. get hands out one lazily created
 * processor for matching requests and null otherwise, and the processor drains the queue and
 * reports counts as it goes.
 */
package com.rensabex.talsania.network.batch

import app.model3.ChangeListener
import app.requests.ProcessorProvider
import app.requests.RequestProcessor
import app.requests.RequestQueue
import network.batchId
import okhttp3.Request
import okhttp3.Response

class DisabledBatchProvider(
    private val executor: (Request) -> Response,
    private val id: String,
) : ProcessorProvider {
    private class DisabledBatchProcessor(
        private val executor: (Request) -> Response
    ) : RequestProcessor {

        override fun process(
            container: RequestQueue,
            listener: ChangeListener?,
        ): List<Response> {
            // The queue is copied and cleared under its own lock, and the requests then run
            // outside the lock.
            val requests = synchronized(container) {
                val tmp = container.requests.toList()
                container.clear()
                tmp
            }
            // pending counts unsuccessful responses, so processed plus pending equals the number
            // handled so far; responses come back in request order.
            var pending = 0
            var processed = 0
            return requests.map { routine ->
                val result = executor(routine)
                if (result.isSuccessful) {
                    processed++
                } else {
                    pending++
                }
                listener?.onChanged(
                    processed,
                    pending,
                    requests.size
                )
                result
            }
        }
    }

    /**
     * The key must be a Request: anything else, including null, makes the cast throw. A request
     * with no batchId, or with a different one, gets null.
     */
    override fun get(key: Any?): RequestProcessor? = (key as Request).batchId.let {
        if (it == null) {
            null
        } else {
            if (this.id == it) {
                cache
            } else {
                null
            }
        }
    }

    /**
     * One processor instance is shared by all callers.
     */
    private val cache by lazy {
        DisabledBatchProcessor(this.executor)
    }
}
