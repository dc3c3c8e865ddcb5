/*
 * Describes device-registry REST calls as deferred Operation2 values: each public method returns a
 * request-builder lambda and a response-parser lambda, and the network call happens later through
 * the executor, which runs a blocking call on okHttpClient. Every operation passes through
 * supportBatch with the base URL string, and every request gets a withBatchRoute template that
 * holds a {deviceId} placeholder in place of the concrete ID. Device IDs have their hyphens
 * stripped before they go into URL paths. Create and update share uploadDeviceData, which differs
 * only in HTTP verb. That path maps the per-scheme bulk response back onto the requested schemes
 * and throws if any scheme failed.
 */
package com.rensabex.talsania.network.services.implementations

import app.codec.util.format
import app.codec.util.parse
import app.network.Operation2
import app.network.OperationsApi
import com.rensabex.talsania.core.CompositeException
import com.rensabex.talsania.core.data.BulkError
import com.rensabex.talsania.network.common.HttpException
import com.rensabex.talsania.network.common.UnexpectedResponseException
import com.rensabex.talsania.network.models.DeviceDataResponse
import com.rensabex.talsania.network.models.DeviceSchemeUpdateRequest
import com.rensabex.talsania.network.models.DeviceSchemeUpdateResponse
import com.rensabex.talsania.network.models.DeviceTypeUpdateMigrationStrategy
import com.rensabex.talsania.network.models.DeviceTypeUpdateRequest
import com.rensabex.talsania.network.parsers.RawStringSerializer
import com.rensabex.talsania.network.services.supportBatch
import com.squareup.moshi.Moshi
import app.logging.logWarn
import app.logging.logDebugFor
import java.io.IOException
import network.jsonMediaType
import network.requireSuccessful
import network.requireValue
import network.toDeviceScheme
import network.toDeviceSchemeData
import network.useResponse
import network.withBatchRoute
import app.model3.DeviceAlias
import app.model3.DeviceData
import app.model3.DeviceSchemeValues
import app.model3.DeviceUploadResult
import app.model3.ETagValue
import app.model3.SyncResult
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

internal class OkHttpDeviceRegistryService(
    private val baseUrl: HttpUrl,
    private val okHttpClient: OkHttpClient,
    moshi: Moshi,
) : OperationsApi {

    /**
     * Extends the injected Moshi with RawStringSerializer. The result serves both for encoding
     * request bodies and for decoding responses.
     */
    private val moshi: Moshi = moshi.newBuilder()
        .add(RawStringSerializer())
        .build()

    /**
     * Executes synchronously and hands the open Response to the caller. The responseBuilder
     * lambdas below are responsible for closing it.
     */
    private val executor: (Request) -> Response = { request ->
        okHttpClient.newCall(request).execute()
    }

    override fun executor() = executor

    /**
     * Keeps only Failure entries and returns their errors in the same order as the results list.
     */
    private fun List<SyncResult>.collectErrors(): List<Throwable> =
        filterIsInstance<SyncResult.Failure>().map { it.error }

    private fun List<SyncResult>.hasFailure(): Boolean =
        any { it is SyncResult.Failure }

    private fun <T> Operation2<T>.tagWithBaseUrl(): Operation2<T> =
        this.supportBatch(baseUrl.toString())

    /**
     * Builds a GET to "devices/<id>" with the query parameters includeData=ALL and
     * includeVersions=true. For example, deviceId "ab-12" becomes the path segment "ab12".
     */
    override fun loadDeviceData(deviceId: String): Operation2<DeviceData> =
        Operation2(
            operationDescription = "API call for loading device data for device with ID: $deviceId",
            requestBuilder = {
                val url = baseUrl.newBuilder()
                    .addPathSegment("devices")
                    .addPathSegment(deviceId.replace("-", ""))
                    .addQueryParameter("includeData", "ALL")
                    .addQueryParameter("includeVersions", "true")
                    .build()

                Request.Builder()
                    .get()
                    .url(url)
                    .withBatchRoute(url = "${baseUrl.encodedPath}/devices/{deviceId}?includeData=ALL")
                    .build()
            },
            responseBuilder = { response ->
                response.use {
                    response.requireSuccessful()

                    val deviceDataResponse: DeviceDataResponse = try {
                        if (!response.isSuccessful) {
                            throw HttpException(response, "Error response for request ${response.request.url}")
                        }
                        val responseBody = response.body
                            ?: throw UnexpectedResponseException("Response body is empty.")
                        try {
                            moshi.adapter(DeviceDataResponse::class.java).requireValue()
                                .fromJson(responseBody.source()).requireValue()
                        } catch (e: IOException) {
                            throw UnexpectedResponseException("Cannot deserialize response $responseBody.")
                        } finally {
                            responseBody.close()
                        }
                    } finally {
                        response.close()
                    }
                    // The resulting DeviceData carries deviceId as the caller passed it, hyphens
                    // included. Its type is parsed from the response, and each response scheme is
                    // converted with toDeviceScheme.
                    deviceDataResponse.run {
                        DeviceData(
                            deviceId,
                            deviceType.parse(),
                            schemes.map { it.toDeviceScheme() },
                        )
                    }
                }
            }
        ).tagWithBaseUrl()

    /**
     * Same request and parsing as updateDeviceData, but sent as a POST (CREATE).
     */
    override fun createDeviceData(
        deviceId: String,
        schemeValues: List<DeviceSchemeValues<*>>
    ): Operation2<DeviceUploadResult> =
        uploadDeviceData(
            deviceId,
            schemeValues,
            UploadAction.CREATE,
            "API call for creating device data for device with ID: $deviceId"
        )

    /**
     * Same request and parsing as createDeviceData, but sent as a PUT (UPDATE).
     */
    override fun updateDeviceData(
        deviceId: String,
        schemeValues: List<DeviceSchemeValues<*>>
    ): Operation2<DeviceUploadResult> =
        uploadDeviceData(
            deviceId,
            schemeValues,
            UploadAction.UPDATE,
            "API call for updating device data for device with ID: $deviceId"
        )

    /**
     * Encodes every scheme value with toDeviceSchemeData into a single JSON request and targets
     * "device/data/actual/bulk/device/id/<id>". The response is read as per-scheme success and
     * error maps.
     */
    private fun uploadDeviceData(
        deviceId: String,
        schemes: List<DeviceSchemeValues<*>>,
        action: UploadAction,
        description: String,
    ): Operation2<DeviceUploadResult> =
        Operation2(
            operationDescription = description,
            requestBuilder = {
                val request = DeviceSchemeUpdateRequest(
                    schemes.map { it.toDeviceSchemeData() }
                ).run {
                    moshi.adapter(DeviceSchemeUpdateRequest::class.java)
                        .toJson(this).requireValue()
                }
                val url = baseUrl.newBuilder()
                    .addPathSegment("device")
                    .addPathSegment("data")
                    .addPathSegment("actual")
                    .addPathSegment("bulk")
                    .addPathSegment("device")
                    .addPathSegment("id")
                    .addPathSegment(deviceId.replace("-", ""))
                    .build()

                val method = when (action) {
                    // CREATE and UPDATE send the same JSON body with jsonMediaType and differ only
                    // in POST versus PUT.
                    UploadAction.CREATE -> Request.Builder().post(
                        request.toRequestBody(jsonMediaType)
                    )

                    UploadAction.UPDATE -> Request.Builder().put(
                        request.toRequestBody(jsonMediaType)
                    )
                }

                method.url(url).withBatchRoute(
                    url = "${baseUrl.encodedPath}/device/data/actual/bulk/device/id/{deviceId}"
                ).build()
            },
            responseBuilder = { response ->
                response.use {
                    response.requireSuccessful()
                    val deviceSchemeUpdateResponse: DeviceSchemeUpdateResponse = try {
                        if (!response.isSuccessful) {
                            throw HttpException(response, "Error response for request ${response.request.url}")
                        }
                        val responseBody = response.body
                            ?: throw UnexpectedResponseException("Response body is empty.")
                        try {
                            moshi.adapter(DeviceSchemeUpdateResponse::class.java).requireValue()
                                .fromJson(responseBody.source()).requireValue()
                        } catch (e: IOException) {
                            throw UnexpectedResponseException("Cannot deserialize response $responseBody.")
                        } finally {
                            responseBody.close()
                        }
                    } finally {
                        response.close()
                    }

                    // Either map may be null. Both are keyed by the scheme's format() string, the
                    // same key that is built below for each requested scheme.
                    val successes = deviceSchemeUpdateResponse.success
                    val errors = deviceSchemeUpdateResponse.error

                    // Produces one SyncResult per requested scheme, in request order. A success
                    // entry wins over an error entry for the same key. A scheme missing from both
                    // maps becomes a Failure with an IllegalStateException. For requested schemes
                    // A and B with successes {A} and no errors, the result is [Success(eTag of A),
                    // Failure("Response for B not available.")].
                    val syncResults = schemes.map {
                        val key = it.scheme.format()
                        val success = successes?.get(key)
                        val error = errors?.get(key)

                        if (success != null) {
                            SyncResult.Success(ETagValue(success.eTag))
                        } else if (error != null) {
                            SyncResult.Failure(BulkError(error.reason.status))
                        } else {
                            val illegalStateException = IllegalStateException(
                                "Response for ${it.scheme.name} not available."
                            )
                            SyncResult.Failure(illegalStateException)
                        }
                    }

                    // A single failing scheme makes the whole operation throw a CompositeException
                    // holding every collected error, after a warning and one debug entry per
                    // error. Partial results are never returned.
                    if (syncResults.hasFailure()) {
                        logWarn(
                            this@OkHttpDeviceRegistryService,
                            "Upload failed for device with id $deviceId. This usually happens due to a mismatch between local and cloud schemas."
                        )

                        syncResults.collectErrors().forEach { error ->
                            logDebugFor(this@OkHttpDeviceRegistryService, error, error.message.orEmpty())
                        }

                        throw CompositeException(syncResults.collectErrors())
                    }

                    // Reached only when every scheme succeeded, so syncResults holds only Success
                    // values.
                    DeviceUploadResult(syncResults = syncResults)
                }
            }
        ).tagWithBaseUrl()

    /**
     * Sends a PUT to "devices/id/<id>/type" with both aliases in their format() string form and a
     * default DeviceTypeUpdateMigrationStrategy. The response is handled entirely by useResponse,
     * and the operation yields Unit.
     */
    override fun updateDeviceTypeVersion(
        deviceId: String,
        fromType: DeviceAlias,
        toType: DeviceAlias
    ): Operation2<Unit> =
        Operation2(
            operationDescription = "API call for updating device schema type version for device with ID: $deviceId",
            requestBuilder = {
                val url = baseUrl.newBuilder()
                    .addPathSegment("devices")
                    .addPathSegment("id")
                    .addPathSegment(deviceId.replace("-", ""))
                    .addPathSegment("type")
                    .build()

                val request = DeviceTypeUpdateRequest(
                    fromType.format(),
                    toType.format(),
                    DeviceTypeUpdateMigrationStrategy()
                ).run {
                    moshi.adapter(DeviceTypeUpdateRequest::class.java)
                        .toJson(this).requireValue()
                }

                Request.Builder()
                    .put(request.toRequestBody(jsonMediaType))
                    .url(url)
                    .withBatchRoute(url = "${baseUrl.encodedPath}/devices/id/{deviceId}/type")
                    .build()
            },
            responseBuilder = {
                it.useResponse()
            }
        ).tagWithBaseUrl()

    /**
     * Chooses the HTTP verb in uploadDeviceData: CREATE sends a POST and UPDATE sends a PUT.
     */
    private enum class UploadAction {
        CREATE,
        UPDATE
    }
}
