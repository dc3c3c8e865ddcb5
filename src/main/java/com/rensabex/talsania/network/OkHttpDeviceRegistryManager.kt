/*
 * Lazily builds, at most once each, an authenticated OkHttpClient and the two services that use
 * it, plus processor providers for batching requests. The client derives from defaultClient, gets
 * IotTokenAuthenticator as its authenticator and a set of interceptors, including a retry rule for
 * I/O failures. BatchService receives both this client and a second client that carries only a
 * TimeoutInterceptor. createBatchProvider combines a cached retrying processor for tagged requests
 * with a DisabledBatchProvider over the device registry service's executor.
 */
package com.rensabex.talsania.network

import app.api.TokenHolder
import app.model3.CallProvider
import app.model3.StatusCallback
import app.network.AuthApi
import app.network.BatchApi
import app.network.OperationsApi
import app.requests.CachingProcessorProvider
import app.requests.CompositeProcessorProvider
import app.requests.Pipeline
import app.requests.PipelineFactory
import app.requests.ProcessorProvider
import app.requests.RequestProcessor
import app.requests.RequestProcessorImpl
import app.requests.RetryingRequestProcessor
import com.rensabex.talsania.core.ThrowableFlattener
import com.rensabex.talsania.core.data.UnauthorizedRequestException
import com.rensabex.talsania.network.batch.DefaultBatchCodec
import com.rensabex.talsania.network.batch.DefaultBatchExecutor
import com.rensabex.talsania.network.batch.DisabledBatchProvider
import com.rensabex.talsania.network.internal.AuthTokenInterceptor
import com.rensabex.talsania.network.internal.ClientDefaults
import com.rensabex.talsania.network.internal.MethodHeadersInterceptor
import com.rensabex.talsania.network.internal.RetryInterceptor
import com.rensabex.talsania.network.internal.TimeoutInterceptor
import com.rensabex.talsania.network.services.implementations.BatchService
import com.rensabex.talsania.network.services.implementations.OkHttpDeviceRegistryService
import com.rensabex.talsania.network.token.IotTokenAuthenticator
import com.squareup.moshi.Moshi
import network.addFirstInterceptor
import network.batchId
import network.batchRoute
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

class OkHttpDeviceRegistryManager(
    private val baseUrl: HttpUrl,
    private val storage: TokenHolder,
    private val moshi: Moshi,
    private val defaultClient: OkHttpClient,
    adminService: AuthApi,
    credentialsProvider: CallProvider,
    authenticationListener: StatusCallback
) {
    fun getService(): OperationsApi = serviceLazy.value
    /**
     * Fields declared later, such as authenticator and clientLazy, are in place by the time this
     * lambda runs on the first getService call.
     */
    private val serviceLazy = lazy {
        OkHttpDeviceRegistryService(
            baseUrl = baseUrl,
            okHttpClient = getClient(),
            moshi = moshi
        )
    }
    private val batchServiceLazy = lazy {
        // The batch endpoint is baseUrl with a "batches" path segment appended.
        BatchService(
            baseUrl.newBuilder().addPathSegment("batches").build(),
            getClient(),
            defaultClient.newBuilder()
                .addFirstInterceptor(TimeoutInterceptor())
                .build(),
            moshi
        )
    }
    private fun getClient(): OkHttpClient = clientLazy.value

    /**
     * The same instance serves as the client's authenticator and is handed to AuthTokenInterceptor
     * along with storage.
     */
    private val authenticator = IotTokenAuthenticator(
        adminService,
        credentialsProvider,
        authenticationListener
    )

    fun getBatchService(): BatchApi = batchServiceLazy.value

    private val clientLazy = lazy {
        defaultClient.newBuilder()
            .authenticator(authenticator)
            .addFirstInterceptor(
                AuthTokenInterceptor(
                    authenticator,
                    storage
                )
            )
            .addFirstInterceptor(TimeoutInterceptor())
            .addFirstInterceptor(
                MethodHeadersInterceptor(
                    allowSafeMethods = true,
                    defaultAuthorizer = ClientDefaults.timeout
                )
            )
            // Retries a request with an active method at most twice after an I/O error,
            // unless one of the failures was caused by an unauthorized request.
            .addFirstInterceptor(RetryInterceptor { failures, request ->
                if (failures.size > 2) return@RetryInterceptor null
                // Example: with three failures the check above has already returned null; with one
                // or two, the method and the failures decide.
                val method = ClientDefaults.findMethod(request.method)
                val methodActive = ClientDefaults.activeMethods.contains(method)
                // Only the latest failure must be an IOException; failures.last() is reached only
                // for active methods and needs a non-empty list.
                val errorThrown = methodActive && failures.last() is IOException
                // Every failure so far is scanned, not just the last, so one unauthorized cause
                // anywhere declines the retry.
                val causedByUnauthorized = errorThrown && failures.any { f ->
                    ThrowableFlattener.flatten(f).any { ex ->
                        var result = false
                        if (ex is UnauthorizedRequestException) {
                            result = true
                        } else {
                            // Walks the cause chain until it ends, finds an
                            // UnauthorizedRequestException, or reaches a throwable that is its own
                            // cause, which keeps the loop finite in that case.
                            var cause: Throwable? = ex
                            while (!result && cause != null && cause != cause.cause) {
                                val c = cause.cause
                                if (c is UnauthorizedRequestException) {
                                    result = true
                                }
                                cause = c
                            }
                        }
                        result
                    }
                }
                if (methodActive && errorThrown && !causedByUnauthorized) {
                    request
                } else {
                    null
                }
            })
            .build()
    }

    /**
     * Built on first use of batchProvider, which also forces batchServiceLazy and therefore the
     * authenticated client.
     */
    private val batchExecutorLazy = lazy {
        DefaultBatchExecutor(getBatchService())
    }
    private val batchProvider get() = batchExecutorLazy.value
    /**
     * Every element is cast to Request, so a list holding anything else throws ClassCastException.
     */
    private val batchCodecFactory = object : PipelineFactory {
        override fun createPipeline(requests: List<*>): Pipeline {
            return DefaultBatchCodec(requests.map { it as Request })
        }
    }

    fun createBatchProvider(): ProcessorProvider {
        val builder = CompositeProcessorProvider.Builder()
        builder.addProvider(object : ProcessorProvider {
            // Each cached processor is a RetryingRequestProcessor around a RequestProcessorImpl
            // that pairs the codec factory with the batch executor.
            private val cache = CachingProcessorProvider {
                RetryingRequestProcessor(
                    RequestProcessorImpl(batchCodecFactory, batchProvider)
                )
            }

            // A key that is not a Request throws ClassCastException. A request is taken only if
            // batchRoute and batchId are both set and batchId equals baseUrl as a string. All
            // matching requests therefore share one cache key.
            override fun get(key: Any?): RequestProcessor? {
                val request = key as Request
                val first = request.batchRoute ?: return null
                val second = request.batchId ?: return null
                return if (second != baseUrl.toString()) {
                    null
                } else cache.getProcessor(second)
            }
        })

        // Added after the provider for tagged requests; calling getService here creates the device
        // registry service and its client if they do not exist yet.
        builder.addProvider(
            DisabledBatchProvider(
                getService().executor(),
                baseUrl.toString()
            )
        )
        return builder.build()
    }
}
