/*
 * Talks to a batch HTTP endpoint in three steps: fetchBatchDefinition POSTs an empty body to
 * baseUrl and parses a BatchDefinition, getBatchStatus GETs a status resource under that
 * definition's batchId, and sendBatch PUTs the batch content to the definition's uploadUrl. The
 * definition from the first call supplies the ID and upload URL the other two need, so it has to
 * be fetched first. Definition and status calls go through client, and only the upload goes
 * through uploadClient. A non-successful status becomes HttpException, and a missing or unreadable
 * body becomes UnexpectedResponseException.
 */
package com.rensabex.talsania.network.services.implementations

import app.codec.util.toUtf8String
import app.logging.logDebugTagged
import app.network.BatchApi
import app.util3.decodeBase64
import com.rensabex.talsania.network.common.HttpException
import com.rensabex.talsania.network.common.UnexpectedResponseException
import com.rensabex.talsania.network.models.BatchDefinition
import com.rensabex.talsania.network.models.BatchStatusResponse
import com.rensabex.talsania.network.parsers.HeaderValuesSerializer
import com.rensabex.talsania.network.parsers.RawStringSerializer
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.io.IOException
import kotlin.time.Duration.Companion.seconds
import network.requireValue
import network.withReadTimeout
import network.withWriteTimeout
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer
import app.json2.CountOrErrorJsonAdapter
import app.json2.ToListAdapterFactory
import app.payload.BatchItemStatus

class BatchService(
    private val baseUrl: HttpUrl,
    private val client: OkHttpClient,
    private val uploadClient: OkHttpClient,
    moshi: Moshi
) : BatchApi {

    /**
     * Builds a new Moshi from the injected one, adding adapters, and uses it for every parse and
     * for the debug formatting of upload content.
     */
    private val moshi: Moshi = moshi.newBuilder()
        .add(RawStringSerializer())
        .add(ToListAdapterFactory(String::class.java))
        .add(HeaderValuesSerializer())
        .add(BatchItemStatus::class.java, CountOrErrorJsonAdapter())
        .build()

    @Throws(HttpException::class, UnexpectedResponseException::class)
    override fun fetchBatchDefinition(): BatchDefinition {
        logDebugTagged(
            this,
            "Network \u2601\ufe0f API.service.operation.batch",
            "Starting API call for creating a new batch"
        )
        // The POST carries an empty body with no media type, so the server receives no content.
        // The read timeout is 20 seconds, from requestTimeout.
        val request = Request.Builder()
            .post("".toRequestBody(null))
            .url(url = baseUrl)
            .withReadTimeout(requestTimeout)
            .build()

        // use closes the response on every exit path, including the exceptions thrown inside.
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                throw HttpException(response, "Unsuccessful response for ${response.request.url}")
            }

            return try {
                if (!response.isSuccessful) {
                    throw HttpException(response, "Error response for request ${response.request.url}")
                }
                val responseBody = response.body
                    ?: throw UnexpectedResponseException("Response body is empty.")
                try {
                    moshi.adapter(BatchDefinition::class.java).requireValue()
                        .fromJson(responseBody.source()).requireValue()
                } catch (e: IOException) {
                    throw UnexpectedResponseException("Cannot deserialize response $responseBody.")
                } finally {
                    responseBody.close()
                }
            } finally {
                response.close()
            }
        }
    }

    override fun getBatchStatus(
        definition: BatchDefinition
    ): BatchStatusResponse {
        logDebugTagged(
            this,
            "Network \u2601\ufe0f API.service.operation.batch",
            "Starting API call for checking the status of the batch with ID: ${definition.batchId}"
        )
        // With a base path of "/b" and batchId "42", the URL path becomes "/b/42/status".
        // addPathSegment percent-encodes any slash in batchId, so it stays a single segment.
        val url = baseUrl.newBuilder()
            .addPathSegment(definition.batchId)
            .addPathSegment("status")
            .build()

        val request = Request.Builder()
            .get()
            .url(url)
            .build()

        // This response is not wrapped in use. The failure branch closes it itself, and the
        // finally block below closes it otherwise.
        val response = client.newCall(request).execute()
        if (!response.isSuccessful) {
            response.close()
            throw HttpException(response, "Unsuccessful response for ${response.request.url}")
        }

        return try {
            if (!response.isSuccessful) {
                throw HttpException(response, "Error response for request ${response.request.url}")
            }
            val responseBody = response.body
                ?: throw UnexpectedResponseException("Response body is empty.")
            try {
                moshi.adapter(BatchStatusResponse::class.java).requireValue()
                    .fromJson(responseBody.source()).requireValue()
            } catch (e: IOException) {
                throw UnexpectedResponseException("Cannot deserialize response $responseBody.")
            } finally {
                responseBody.close()
            }
        } finally {
            response.close()
        }
    }

    @Throws(HttpException::class)
    override fun sendBatch(
        definition: BatchDefinition,
        content: String
    ) {
        logDebugTagged(
            this,
            "Network \u2601\ufe0f API.service.operation.batch",
            "Starting API call for uploading a new batch with ID: ${definition.batchId}"
        )
        // Writes a decoded, indented copy of the content to the debug log, produced by
        // formatBatchContent.
        logDebugTagged(
            this,
            "Network \u2601\ufe0f}\ufe0f API.batch.body",
            formatBatchContent(content, moshi)
        )
        // Sends the content as-is with no media type, using a 30-second write timeout from
        // uploadTimeout.
        val request = Request.Builder()
            .put(content.toRequestBody(null))
            .url(url = definition.uploadUrl)
            .withWriteTimeout(uploadTimeout)
            .build()

        // Only the status code is checked, and the response body is ignored.
        uploadClient.newCall(request).execute().use {
            if (!it.isSuccessful) {
                throw HttpException(it, "Unsuccessful response for ${it.request.url}")
            }
        }
    }

    /**
     * Splits content on the platform line separator, decodes each line with decodeBase64 as UTF-8,
     * parses it as JSON and re-serializes it with two-space indentation. Parts are joined with
     * joinToString's default ", ". Two lines yield "\nBATCH CALL PART 1 BODY: {…}, \nBATCH CALL
     * PART 2 BODY: {…}". A failure in any part replaces the whole result with the fixed error
     * text, so logging never throws.
     */
    private fun formatBatchContent(content: String, moshi: Moshi): String {
        return runCatching {
            content.split(System.lineSeparator()).mapIndexed { i, batchText ->
                "\nBATCH CALL PART ${i + 1} BODY: ". plus(
                    moshi
                        .adapter(Any::class.java)
                        .indent("  ")
                        .toJson(
                            JsonReader
                                .of(Buffer().writeUtf8(batchText.decodeBase64().toUtf8String()))
                                .readJsonValue()
                        )
                )
            }.joinToString()
        }.getOrElse { "Error while decoding batch body content!" }
    }

    private companion object {
        val requestTimeout = 20.seconds
        val uploadTimeout = 30.seconds
    }
}
