/*
 * Checks two network rules without a real server. An Operation2 wrapped by handleErrors runs
 * against canned responses, and each HTTP status must come out as the matching app exception type.
 * DefaultBatchCodec turns an ordered list of requests into a channel body of Base64 JSON lines,
 * one per request. It then maps an out-of-order server status back into one Response per original
 * request, in the original order.
 */
package com.rensabex.talsania.network

import app.payload.BatchItemStatus
import app.payload.HeaderValues
import app.requests.BatchResult
import app.network.Operation2
import com.rensabex.talsania.core.AccessForbiddenException
import com.rensabex.talsania.core.ConflictException
import com.rensabex.talsania.core.NotFoundException
import com.rensabex.talsania.core.PreconditionException
import com.rensabex.talsania.network.batch.DefaultBatchCodec
import com.rensabex.talsania.network.common.HttpException
import com.rensabex.talsania.network.models.BatchDetails
import com.rensabex.talsania.network.models.BatchResponseItem
import com.rensabex.talsania.network.models.BatchStatusResponse
import com.rensabex.talsania.network.services.handleErrors
import com.squareup.moshi.Moshi
import java.util.Base64
import network.requireSuccessful
import network.withBatchRoute
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class CloudRulesTest {
    /**
     * Builds a response with no body and an empty message for the given request, so an operation
     * can be executed at any status code without a network.
     */
    private fun answer(request: Request, code: Int) =
        Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(code).message("").build()

    @Test
    fun httpStatusesOfTheBackupBecomeTheAppsErrors() {
        // The operation's request and response steps are plain lambdas; the test relies on
        // handleErrors to turn the failure from requireSuccessful into the types in the table
        // below.
        val operation = Operation2(
            "status",
            { Request.Builder().url("http://127.0.0.1/instances").build() },
            { response -> response.requireSuccessful() }
        ).handleErrors()
        // 500 has no dedicated type here, so any HttpException passes for it; the other four codes
        // must each map to their own class.
        val expected = mapOf(
            409 to ConflictException::class.java,
            404 to NotFoundException::class.java,
            403 to AccessForbiddenException::class.java,
            412 to PreconditionException::class.java,
            500 to HttpException::class.java,
        )
        expected.forEach { (code, type) ->
            val error = runCatching { operation.execute { answer(it, code) } }.exceptionOrNull()
            assertTrue("$code gave $error", type.isInstance(error))
        }
    }

    @Test
    fun batchLinesCarryRouteAndParametersAndAnswersReturnInRequestOrder() {
        val requests = listOf(
            Request.Builder().url("http://127.0.0.1/iot/instances/p1/nodes/n1")
                .put("""{"metadata":{"a":"b"}}""".toRequestBody())
                .withBatchRoute("/iot/instances/{shadowId}/nodes/{nodeId}").build(),
            Request.Builder().url("http://127.0.0.1/iot/instances/p1/containers/name/c/devices?nodeId=z1")
                .post("""{"id":"d1"}""".toRequestBody())
                .withBatchRoute("/iot/instances/{shadowId}/containers/name/{containerDefinitionName}/devices?nodeId=z1").build(),
        )
        val codec = DefaultBatchCodec(requests)

        // The body holds one Base64 line per request, joined by the platform line separator, so
        // index 0 is the PUT and index 1 the POST.
        val lines = codec.getChannel().body.split(System.lineSeparator())
            .map { String(Base64.getDecoder().decode(it)) }
        // An adapter for Any decodes JSON into plain maps and strings, so each line can be
        // compared with a literal map.
        val any = Moshi.Builder().build().adapter(Any::class.java)
        // The path stays as the unfilled template, the URL values are filed under their
        // placeholder names, and the JSON request body is nested under "body".
        assertEquals(
            mapOf("httpMethod" to "PUT", "path" to "/iot/instances/{shadowId}/nodes/{nodeId}",
                "payload" to mapOf("shadowId" to "p1", "nodeId" to "n1", "body" to mapOf("metadata" to mapOf("a" to "b")))),
            any.fromJson(lines[0])
        )
        // The query value nodeId=z1 from the route template lands in the payload beside the path
        // values.
        assertEquals(
            mapOf("shadowId" to "p1", "containerDefinitionName" to "c", "nodeId" to "z1", "body" to mapOf("id" to "d1")),
            (any.fromJson(lines[1]) as Map<*, *>)["payload"]
        )

        // The server lists its lines in any order; the second one failed without an answer.
        val status = BatchStatusResponse(
            null,
            listOf(
                BatchResponseItem(2, BatchItemStatus.Error, null),
                BatchResponseItem(1, BatchItemStatus.Count(200), BatchDetails(mapOf("ETag" to HeaderValues(listOf("\"7\""))), "{}")),
            )
        )
        // The item indices start at 1, so index 1 answers the PUT and index 2 the POST, whatever
        // order the list gives.
        val responses = codec.execute(BatchResult(status))
        // The Error item with no details comes back as a 400 response in the POST's place.
        assertEquals(listOf(200, 400), responses.map { it.code })
        assertEquals("\"7\"", responses[0].header("ETag"))
        // Each response carries the exact request object it answers, in the order the codec was
        // given.
        assertEquals(requests, responses.map { it.request })
    }
}
