package com.rensabex.talsania.network.batch

import app.model3.ChangeListener
import app.requests.ProcessorProvider
import app.requests.RequestProcessor
import app.requests.RequestQueue
import network.getBatchId
import okhttp3.Request
import routines.ConfigurationGroupRoutine

class DisabledBatchProvider(
    private val executor: (Request) -> ConfigurationGroupRoutine,
    private val id: String,
) : ProcessorProvider<Request> {
    private class DisabledBatchProcessor(
        private val executor: (Request) -> ConfigurationGroupRoutine
    ) : RequestProcessor {

        override fun process(
            container: RequestQueue<Request>,
            listener: ChangeListener?,
        ): List<ConfigurationGroupRoutine> {
            // Copy and clear happen together under the lock, so requests queued afterwards are
            // left for the next call.
            val requests = synchronized(this) {
                val tmp = container.requests.toList()
                container.clear()
                tmp
            }
            var pending = 0
            var processed = 0
            // Requests run one at a time. The listener gets running completed and not-completed
            // counts after each request.
            return requests.map { routine ->
                val result = executor(routine)
                if (result.isCompleted()) {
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
     * Only requests tagged with this provider's batch id are handled. A missing id yields no
     * processor.
     */
    override fun get(request: Request): RequestProcessor? = request.getBatchId().let {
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
     * One processor instance is shared, so all callers lock on the same object.
     */
    private val cache by lazy {
        DisabledBatchProcessor(this.executor)
    }
}
