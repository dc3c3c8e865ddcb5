/*
 * Builds a lazily created service on a client derived from defaultClient, with a
 * TimeoutInterceptor and an ApplicationIdInterceptor added through addFirstInterceptor. Neither
 * the client nor the service exists until service is first read. A missing application id only
 * fails at that moment. Helpers turns a nullable string into the id wrapper.
 */
package com.rensabex.talsania.network

import app.api.TokenHolder
import app.network.EventLogger2
import com.rensabex.talsania.network.internal.ApplicationIdInterceptor
import com.rensabex.talsania.network.internal.TimeoutInterceptor
import com.rensabex.talsania.network.services.implementations.AccountFlowService
import com.squareup.moshi.Moshi
import network.addFirstInterceptor
import okhttp3.HttpUrl
import okhttp3.OkHttpClient

class OkHttpUserIdManagementFormsManager(
    private val baseUrl: HttpUrl,
    private val storage: TokenHolder,
    private val moshi: Moshi,
    private val defaultClient: OkHttpClient,
    private val iotApplicationId: IotApplicationId?,
) {

    val service: EventLogger2 by lazy {
        // Reading service forces userIdClient, so any IllegalArgumentException about the missing
        // application id is thrown from this first read.
        AccountFlowService(baseUrl, userIdClient, moshi)
    }

    /**
     * Because this is lazy, a manager built with a null iotApplicationId works until service is
     * used. The derived builder leaves defaultClient itself unchanged.
     */
    private val userIdClient by lazy {
        defaultClient.newBuilder()
            .addFirstInterceptor(TimeoutInterceptor())
            .addFirstInterceptor(
                ApplicationIdInterceptor(
                    (iotApplicationId
                        ?: throw IllegalArgumentException("iotApplicationId must not be null when using the UserIdForms API.")).value
                )
            )
            .build()
    }

    // Application id sent with every UserIdForms request.
    @JvmInline
    value class IotApplicationId(val value: String)

    object Helpers {
        /**
         * The configured IoT application id, or null when none is set.
         */
        fun extractApplicationId(value: String?): IotApplicationId? = value?.let(::IotApplicationId)
    }
}
