package app.requests

import app.model3.ChangeListener
import com.rensabex.talsania.core.data.UnauthorizedRequestException
import com.rensabex.talsania.core.flatten

/**
 * Sends the queued requests again when a batch fails, up to [attempts] times in all. A failure
 * caused by an unauthorized request is passed on at once.
 */
class RetryingRequestProcessor(
    private val delegate: RequestProcessor,
    private val attempts: Int = 3,
) : RequestProcessor {
    override fun process(queue: RequestQueue, observer: ChangeListener?): List<*> {
        val requests = queue.requests.toList()
        var attempt = 1
        while (true) {
            try {
                return delegate.process(queue, observer)
            } catch (e: Throwable) {
                val unauthorized = e.flatten().any { t ->
                    generateSequence(t) { c -> c.cause?.takeIf { it !== c } }.any { it is UnauthorizedRequestException }
                }
                if (attempt >= attempts || unauthorized) throw e
                attempt++
                // The delegate drained the queue; the same requests go into the next attempt.
                queue.clear()
                requests.forEach { queue.enqueue(it) }
            }
        }
    }
}
