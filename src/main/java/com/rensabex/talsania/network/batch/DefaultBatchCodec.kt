/*
 * Packs a list of OkHttp requests into one batch request and splits a batch status response back
 * into one OkHttp Response per request. Each request becomes a BatchContent holding method, route,
 * parameters and body text. That content is serialized to JSON, Base64-encoded and joined with
 * line separators. Results are sorted by their order field and paired with requests by 1-based
 * position.
 */
package com.rensabex.talsania.network.batch

import app.json2.CountOrErrorJsonAdapter
import app.json2.ToListAdapterFactory
import app.logging.logAny
import app.payload.BatchPayload
import app.payload.BatchItemStatus
import app.requests.BatchRequest
import app.requests.BatchResult
import app.requests.Pipeline
import com.rensabex.talsania.network.models.BatchContent
import com.rensabex.talsania.network.models.BatchStatusResponse
import com.rensabex.talsania.network.parsers.BatchPayloadSerializer
import com.rensabex.talsania.network.parsers.HeaderValuesSerializer
import com.rensabex.talsania.network.parsers.RawStringSerializer
import com.squareup.moshi.Moshi
import network.batchRoute
import network.jsonMediaType
import java.util.Base64
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class DefaultBatchCodec(private val requests: List<Request>) :
    Pipeline {

    override fun getChannel(): BatchRequest {
        val batchContent = requests.map { request ->
            request.toBatchContent()
        }
        // Payload lines keep the order of requests, which parseResponses relies on when mapping
        // order back to an index.
        return batchContent.toPayload()
    }

    override fun execute(response: BatchResult): List<Response> {
        return response.statusResponse.parseResponses()
    }

    private fun List<BatchContent>.toPayload(): BatchRequest {
        // Base64 output has no line breaks, so the separator can never appear inside one item.
        val payload = this.joinToString(separator = System.lineSeparator()) {
            val json = moshi
                .adapter(BatchContent::class.java)
                .toJson(it)
            logAny(json)

            json.encodeBody()
        }
        logAny(payload)

        return BatchRequest(
            payload
        )
    }

    private fun createContent(
        method: String,
        route: String,
        params: Map<String, String>,
        payload: String
    ): BatchContent {
        return BatchContent(method, route, BatchPayload(params, payload))
    }

    private fun String.encodeBody(charset: Charset = StandardCharsets.UTF_8) =
        Base64.getEncoder().encode(toByteArray(charset))
            .toString(charset)

    private fun Request.toBatchContent(): BatchContent {
        // Requests without a batchRoute throw NullPointerException here.
        val batchRoute = this.batchRoute!!
        val route = batchRoute.substringBefore('?')
        val method = this.method
        val payload = body
        // A request with no body sends an empty string, and a body is read as UTF-8 regardless of
        // its content type.
        val payloadString = if (payload != null) {
            val buffer = okio.Buffer()
            payload.writeTo(buffer)
            buffer.readString(StandardCharsets.UTF_8)
        } else {
            ""
        }
        val params = extractPathParams(batchRoute, url)
        return createContent(method, route, params, payloadString)
    }

    private fun isPathParam(segment: String) =
        segment.startsWith("{") &&
                segment.endsWith("}")

    /**
     * Aligns the route template with the tail of the URL path. Route users/{id}/forms and path
     * /api/users/42/forms give tail users, 42, forms and the result id=42.
     */
    private fun extractPathParams(
        batchRoute: String,
        url: HttpUrl
    ): Map<String, String> {
        val pathParamNames = batchRoute.substringBefore('?').split("/").filter { it.isNotEmpty() }
        // Empty segments are dropped, such as the one OkHttp reports for a trailing slash, so they
        // cannot shift the alignment.
        val segments = url.pathSegments.toMutableList().filter { it.isNotEmpty() }

        // The tail of the url segments are the path params.
        require(segments.size >= pathParamNames.size)
        val pathParamValues =
            segments.subList(segments.size - pathParamNames.size, segments.size)

        require(pathParamNames.size == pathParamValues.size)

        val result = mutableMapOf<String, String>()
        pathParamNames.onEachIndexed { index, segment ->
            if (isPathParam(segment)) {
                val key = segment.substring(1, segment.length - 1)
                val value = pathParamValues[index]
                result[key] = value
            }
        }

        // Query parameters are added after path parameters, so a query name matching a path
        // parameter replaces it, and only the first value of each name is kept.
        for (name in url.queryParameterNames)
            url.queryParameterValues(name).firstOrNull()?.let {
                result[name] = it
            }

        return result
    }

    /**
     * Status Error becomes code 400 and Count supplies the code itself. A Pending item throws
     * IllegalStateException. An order of 1 pairs with requests[0], and an order outside
     * 1..requests.size throws IndexOutOfBoundsException.
     */
    private fun BatchStatusResponse.parseResponses(): List<Response> {

        return this.mergedLines
            .toMutableList()
            .sortedBy { it.order }
            .map { batchResponse ->
                val code = when (val status = batchResponse.status) {
                    BatchItemStatus.Error -> 400
                    BatchItemStatus.Pending -> error("Batch status is pending, but we're processing response?!")
                    is BatchItemStatus.Count -> status.count
                }
                // A missing details object yields no headers and an empty body.
                val headers = batchResponse.details?.headers.orEmpty()
                val body = batchResponse.details?.body.orEmpty()

                val request = requests[batchResponse.order - 1]

                // OkHttp requires request, protocol, message and code on a Response, so fixed
                // values fill what the batch result does not carry.
                Response.Builder()
                    .request(request)
                    .protocol(Protocol.HTTP_1_1)
                    .code(code)
                    .message("")
                    .headers(
                        Headers.Builder().let { builder ->
                            headers
                                .flatMap { header ->
                                    header.value.values?.map {
                                        // A header with several values becomes several header
                                        // lines, and a null values list contributes none.
                                        header.key to it
                                    }.orEmpty()
                                }
                                .onEach { pair ->
                                    builder.add(pair.first, pair.second)
                                }
                            builder
                        }.build()
                    )
                    .body(
                        body.toResponseBody(jsonMediaType)
                    )
                    .build()
            }
    }

    private companion object {
        /**
         * One Moshi instance with the custom adapters for the batch models is shared by every
         * codec.
         */
        private val moshi = Moshi.Builder()
            .add(BatchPayloadSerializer())
            .add(RawStringSerializer())
            .add(ToListAdapterFactory(String::class.java))
            .add(HeaderValuesSerializer())
            .add(BatchItemStatus::class.java, CountOrErrorJsonAdapter())
            .build()
    }
}
