/*
 * Lazily builds one OkHttpClient from defaultClient with a TimeoutInterceptor added, and one
 * AdminAuthService on that client, exposed through getService as AuthApi.
 */
package com.rensabex.talsania.network

import app.api.TokenHolder
import app.network.AuthApi
import com.rensabex.talsania.network.internal.TimeoutInterceptor
import com.rensabex.talsania.network.services.implementations.AdminAuthService
import com.squareup.moshi.Moshi
import network.addFirstInterceptor
import okhttp3.HttpUrl
import okhttp3.OkHttpClient

class OkHttpAdminManager(
    private val baseUrl: HttpUrl,
    private val storage: TokenHolder,
    private val moshi: Moshi,
    private val defaultClient: OkHttpClient,
    private val configuration: AdminConfig
) {
    class AdminConfig(val accountId: String)

    private fun getClient(): OkHttpClient = clientLazy.value
    fun getService(): AuthApi = serviceLazy.value

    /**
     * clientLazy is declared below this field. That works because this lambda first runs on a
     * getService call after the constructor has assigned both fields.
     */
    private val serviceLazy = lazy {
        AdminAuthService(baseUrl, getClient(), moshi, configuration)
    }

    private val clientLazy = lazy {
        defaultClient.newBuilder()
            .addFirstInterceptor(TimeoutInterceptor())
            .build()
    }
}
