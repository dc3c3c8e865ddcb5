/*
 * Describes one network call: how to build its request and how to map its response.
 */
package app.network

import app.logging.logDebugTagged
import okhttp3.Request
import okhttp3.Response

class Operation2<T>(
    val operationDescription: String,
    val requestBuilder: () -> Request,
    val responseBuilder: (Response) -> T,
) {
    /**
     * Builds a fresh request on each call; exceptions from any step propagate uncaught.
     */
    fun execute(executor: (Request) -> Response): T {
        val request = requestBuilder()
        logDebugTagged(this, "Network \u2601\ufe0f\ufe0f API.service.operation", operationDescription)
        val response = executor(request)
        return responseBuilder(response)
    }
}
