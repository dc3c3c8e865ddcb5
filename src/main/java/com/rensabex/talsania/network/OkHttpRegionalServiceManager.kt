/*
 * Builds the client behind IdentityService from the default client, adding a timeout interceptor,
 * an AuthTokenInterceptor backed by an IotTokenAuthenticator, and an interceptor carrying the
 * application id. The authenticator is not set as the client's OkHttp authenticator. It is only
 * handed to AuthTokenInterceptor. Both the client and the service are lazy.
 */
package com.rensabex.talsania.network

import app.api.TokenHolder
import app.model3.CallProvider
import app.model3.StatusCallback
import app.network.AuthApi
import app.network.Refreshable
import com.rensabex.talsania.network.internal.ApplicationIdInterceptor
import com.rensabex.talsania.network.internal.AuthTokenInterceptor
import com.rensabex.talsania.network.internal.TimeoutInterceptor
import com.rensabex.talsania.network.services.implementations.IdentityService
import com.rensabex.talsania.network.token.IotTokenAuthenticator
import network.addFirstInterceptor
import okhttp3.HttpUrl
import okhttp3.OkHttpClient

internal class OkHttpRegionalServiceManager(
    private val baseUrl: HttpUrl,
    private val storage: TokenHolder,
    private val defaultClient: OkHttpClient,
    private val applicationId: ApplicationId?,
    adminService: AuthApi,
    credentialsProvider: CallProvider,
    authenticationListener: StatusCallback
) {
    private val authenticator = IotTokenAuthenticator(
        authService = adminService,
        credentialsProvider = credentialsProvider,
        authenticationListener = authenticationListener
    )

    // Application id sent along with requests to the UserIdForms API.
    @JvmInline
    value class ApplicationId(val value: String)

    object IdHelper {
        /**
         * The configured IoT application id as it is, or null when none is set.
         */
        fun passThrough(value: String?): ApplicationId? = value?.let(::ApplicationId)
    }

    /**
     * A missing applicationId is only detected here, on first use, as an IllegalArgumentException.
     * Kotlin's lazy keeps no value after its initializer throws, so every later access throws
     * again.
     */
    private val client: OkHttpClient by lazy {
        defaultClient.newBuilder()
            .addFirstInterceptor(TimeoutInterceptor())
            .addFirstInterceptor(AuthTokenInterceptor(authenticator, storage))
            .addFirstInterceptor(
                ApplicationIdInterceptor(
                    (applicationId ?: throw IllegalArgumentException(
                        "iotApplicationId must not be null when using the UserIdForms API."
                    )).value
                )
            ).build()
    }

    /**
     * IdentityService takes the client at construction, so the first read of service is what
     * builds the client and can raise the missing-id error.
     */
    val service: Refreshable by lazy { IdentityService(baseUrl, client) }
}
