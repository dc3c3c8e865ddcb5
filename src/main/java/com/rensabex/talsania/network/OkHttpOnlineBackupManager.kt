/*
 * Builds the authenticated client behind OkHttpOnlineBackupService and the batching setup layered
 * on it. The main client adds token auth, timeouts, method headers and a retry rule. A second,
 * unauthenticated client with basic logging is used only for BatchService, which receives both
 * clients. batchProvider turns requests into processors: one provider handles requests routed to
 * this base URL's batch and caches a processor per batch id, and a DisabledBatchProvider built
 * from the service's executor factory is added after it.
 */
package com.rensabex.talsania.network

import app.api.TokenHolder
import app.network.AuthApi
import app.network.BatchApi
import app.network.ConfigurationOperations
import app.requests.CachingProcessorProvider
import app.requests.CompositeProcessorProvider
import app.requests.ExecutorFactory
import app.requests.Pipeline
import app.requests.PipelineFactory
import app.requests.ProcessorProvider
import app.requests.RequestProcessor
import app.requests.RequestProcessorImpl
import app.requests.RetryingRequestProcessor
import app.model3.CallProvider
import app.model3.StatusCallback
import com.rensabex.talsania.network.batch.DefaultBatchCodec
import com.rensabex.talsania.network.batch.DefaultBatchExecutor
import com.rensabex.talsania.network.batch.DisabledBatchProvider
import com.rensabex.talsania.network.internal.AuthTokenInterceptor
import com.rensabex.talsania.network.internal.ClientDefaults
import com.rensabex.talsania.network.internal.HeadersInterceptor
import com.rensabex.talsania.network.internal.MethodHeadersInterceptor
import com.rensabex.talsania.network.internal.RetryInterceptor
import com.rensabex.talsania.network.internal.TimeoutInterceptor
import com.rensabex.talsania.network.services.implementations.BatchService
import com.rensabex.talsania.network.services.implementations.OkHttpOnlineBackupService
import com.rensabex.talsania.network.token.IotTokenAuthenticator
import com.squareup.moshi.Moshi
import network.addFirstInterceptor
import network.batchId
import network.batchRoute
import okhttp3.logging.HttpLoggingInterceptor
import com.rensabex.talsania.core.flatten
import com.rensabex.talsania.core.data.UnauthorizedRequestException
import java.io.IOException
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

internal class OkHttpOnlineBackupManager(
    private val baseUrl: HttpUrl,
    private val storage: TokenHolder,
    private val moshi: Moshi,
    private val onlineBackupLayoutRoot: String,
    private val defaultClient: OkHttpClient,
    adminService: AuthApi,
    credentialsProvider: CallProvider,
    authenticationListener: StatusCallback
) {
    /**
     * The same instance is both the OkHttp authenticator and the source for AuthTokenInterceptor.
     */
    private val authenticator = IotTokenAuthenticator(
        authService = adminService,
        credentialsProvider = credentialsProvider,
        authenticationListener = authenticationListener
    )

    private val client: OkHttpClient by lazy {
        defaultClient.newBuilder()
            .authenticator(authenticator)
            .addFirstInterceptor(AuthTokenInterceptor(authenticator, storage))
            .addFirstInterceptor(TimeoutInterceptor())
            .addFirstInterceptor(
                MethodHeadersInterceptor(
                    allowSafeMethods = true,
                    defaultAuthorizer = ClientDefaults.timeout
                )
            )
            .addFirstInterceptor(RetryInterceptor { errors, request ->
                // Retry only retryable methods after an I/O error, and never when an unauthorized error is among the causes.
                val shouldRetry = errors.size <= 2 &&
                    ClientDefaults.activeMethods.contains(ClientDefaults.findMethod(request.method)) &&
                    errors.last() is IOException &&
                    errors.none { error ->
                        error.flatten().any { throwable ->
                            var current: Throwable? = throwable
                            // Walks the cause chain until it reaches an
                            // UnauthorizedRequestException. A throwable whose cause is itself ends
                            // the walk, so that case cannot loop forever.
                            while (current != null && current !is UnauthorizedRequestException) {
                                val cause = current.cause
                                current = if (cause == current) null else cause
                            }
                            current != null
                        }
                    }

                // Returning the request asks for another attempt, and null stops. Take a method in
                // activeMethods whose list holds one IOException: the size is 1, which is at most
                // 2, so the request is returned. Once the list holds three errors the size check
                // fails, and null is returned whatever the causes.
                if (shouldRetry) {
                    request
                } else {
                    null
                }
            }).build()
    }

    val service: ConfigurationOperations by lazy {
        OkHttpOnlineBackupService(baseUrl, client, onlineBackupLayoutRoot, moshi)
    }

    private val batchService: BatchApi by lazy {
        // Appends the path segments instances and batches to the base URL's path.
        val endpoint = baseUrl.newBuilder()
            .addPathSegment("instances")
            .addPathSegment("batches")
            .build()

        // This second client has neither the authenticator nor the token interceptor, and it logs
        // only request and response lines, without headers or bodies.
        val batchClient = defaultClient.newBuilder()
            .addFirstInterceptor(HeadersInterceptor())
            .addFirstInterceptor(TimeoutInterceptor())
            .addInterceptor(
                HttpLoggingInterceptor().apply {
                    level = HttpLoggingInterceptor.Level.BASIC
                }
            )
            .build()

        // Both the authenticated client and the plain batchClient are passed in.
        BatchService(endpoint, client, batchClient, moshi)
    }

    private val batchExecutor: ExecutorFactory by lazy {
        DefaultBatchExecutor(batchService)
    }

    private val batchCodecFactory =
        BatchCodecFactory()

    /**
     * This is a getter, so every read builds a new composite with a fresh
     * CachingProcessorProvider. Processors are reused only within one returned provider, so reuse
     * depends on callers keeping the result.
     */
    val batchProvider: ProcessorProvider
        get() = CompositeProcessorProvider.Builder()
            .addProvider(object : ProcessorProvider {
                private val cache: CachingProcessorProvider =
                    CachingProcessorProvider {
                        RetryingRequestProcessor(
                            RequestProcessorImpl(batchCodecFactory, batchExecutor)
                        )
                    }

                override fun get(key: Any?): RequestProcessor? {
                    // Keys must be OkHttp Requests, and any other key throws ClassCastException
                    // here.
                    val request = key as Request
                    // A processor is returned only when the request has a batch route and a batch
                    // id equal to baseUrl.toString(), and all such requests share the one cached
                    // for that id. A missing route, a missing id or an id naming another base URL
                    // yields null.
                    return when {
                        request.batchRoute == null -> null
                        else -> request.batchId?.let { batchId ->
                            if (batchId != baseUrl.toString()) {
                                null
                            } else {
                                cache.getProcessor(batchId)
                            }
                        }
                    }
                }
            })
            .addProvider(
                DisabledBatchProvider(
                    service.executorFactory(),
                    baseUrl.toString()
                )
            )
            .build()


    internal class BatchCodecFactory : PipelineFactory {
        override fun createPipeline(requests: List<*>): Pipeline {
            // Each queued item is cast to an OkHttp Request, so any other element type throws
            // ClassCastException when a pipeline is created.
            return DefaultBatchCodec(requests.map { it as Request })
        }
    }
}
