/*
 * Builds an OkHttp client for device-type calls and exposes a DeviceTypeService on it. Requests
 * marked for the device auth scheme get a bearer token from the shared TokenHolder. When that
 * holder is empty, the interceptor fetches a token through service.authenticate(). On an auth
 * challenge, the inner authenticator fetches a fresh token and retries. Client and service are
 * lazy and refer to each other, so the client is built on first use of service.
 */
package com.rensabex.talsania.network

import app.api.TokenHolder
import app.network.FileApi
import com.rensabex.talsania.network.internal.TimeoutInterceptor
import com.rensabex.talsania.network.services.implementations.DeviceTypeService
import com.squareup.moshi.Moshi
import network.addFirstInterceptor
import network.hasDeviceSchemeAuth
import network.requireValue
import auth.AuthHeaderInjector
import okhttp3.Authenticator
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

internal class OkHttpDeviceTypeManager(
    private val storage: TokenHolder,
    private val moshi: Moshi,
    private val defaultClient: OkHttpClient,
    private val configuration: AccountConfiguration
) {
    class AccountConfiguration(val accountId: String)

    /**
     * Lazy because the interceptor calls service, and service is built from this client. The
     * lambda only runs per request, after both exist.
     */
    private val client: OkHttpClient by lazy {
        defaultClient.newBuilder()
            .authenticator(DeviceSchemeAuthenticator(storage))
            .addFirstInterceptor { chain ->
                val original = chain.request()
                val request = when {
                    original.hasDeviceSchemeAuth() -> {
                        // A stored token is reused as is. Only when storage holds none is a token
                        // fetched and saved for later requests.
                        val token = storage.accessToken ?: run {
                            val tokens = service.authenticate().tokens
                            tokens?.accessToken.requireValue().also { token ->
                                storage.accessToken = token
                            }
                        }

                        original.newBuilder()
                            .addHeader("Authorization", "Bearer $token")
                            .build()
                    }
                    else -> {
                        original
                    }
                }

                chain.proceed(request)
            }
            .addFirstInterceptor(TimeoutInterceptor())
            .build()
    }

    val service: FileApi by lazy {
        DeviceTypeService(client, moshi, configuration)
    }

    inner class DeviceSchemeAuthenticator(
        private val storage: TokenHolder,
    ) : Authenticator{
        /**
         * Runs on a challenged response and always fetches a new token rather than reading
         * storage. It saves that token, and header() replaces any earlier Authorization value
         * instead of adding a second one.
         */
        private val delegate = AuthHeaderInjector { request ->
            val response = service.authenticate()
            storage.accessToken = response.tokens?.accessToken
            request.newBuilder()
                .header("Authorization", "Bearer ${response.tokens?.accessToken}")
                .build()
        }

        override fun authenticate(route: Route?, response: Response): Request? {
            return delegate.authenticate(route, response)
        }
    }

    companion object
}
