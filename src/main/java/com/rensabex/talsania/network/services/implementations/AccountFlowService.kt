/*
 * Sends account-flow requests for password recovery and self sign-up to fixed paths under baseUrl.
 * Every method follows the same path: it serializes a request model to JSON with Moshi, builds the
 * URL from path segments plus a user_id query parameter, posts the body as JSON, and runs the call
 * synchronously on okHttpClient. No state is kept between calls beyond the injected client, the
 * Moshi instance and the shared timeout, so the methods may be called in any order.
 */
package com.rensabex.talsania.network.services.implementations

import app.network.EventLogger2
import com.rensabex.talsania.network.models.ConfirmPasswordRecoveryRequest
import com.rensabex.talsania.network.models.ConfirmSelfSignupRequest
import com.rensabex.talsania.network.models.PasswordRecoveryRequest
import com.rensabex.talsania.network.models.SelfSignupRequest
import com.rensabex.talsania.network.models.SignupResendCodeRequest
import com.squareup.moshi.Moshi
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import network.jsonMediaType
import network.requireValue
import network.useResponse
import network.withReadTimeout
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

internal class AccountFlowService(
    private val baseUrl: HttpUrl,
    private val okHttpClient: OkHttpClient,
    private val moshi: Moshi,
) : EventLogger2 {
    companion object {
        /**
         * Shared read timeout of 60 seconds. Only the request, sign-up and resend calls apply it;
         * the two confirm calls keep the client's own read timeout.
         */
        private val timeout: Duration = 60.toDuration(DurationUnit.SECONDS)
    }
    /**
     * The username travels only as the user_id query parameter. The body carries just the optional
     * template id, which may be null.
     */
    override fun requestPasswordRecovery(username: String, emailTemplateId: String?) {
        val body = moshi.adapter(PasswordRecoveryRequest::class.java).toJson(
            PasswordRecoveryRequest(emailTemplateId)
        ).requireValue()

        // addPathSegments splits on slashes and appends the segments after baseUrl's own path, and
        // addQueryParameter percent-encodes the username.
        val url = baseUrl.newBuilder()
            .addPathSegments("v1/aam/forms/flows/forgot-password/recovery")
            .addQueryParameter("user_id", username)
            .build()
        val request = Request.Builder()
            .post(body.toRequestBody(jsonMediaType))
            .url(url)
            .withReadTimeout(timeout)
            .build()
        // execute() blocks the calling thread until a response or a timeout, and nothing from the
        // response is returned to the caller.
        okHttpClient.newCall(request).execute().useResponse()
    }

    /**
     * The code and password go in the JSON body as named arguments. There is no withReadTimeout,
     * so the client's default read timeout applies.
     */
    override fun confirmSelfSignup(username: String, verificationCode: String, password: String) {
        val body = moshi.adapter(ConfirmSelfSignupRequest::class.java).toJson(
            ConfirmSelfSignupRequest(
                code = verificationCode,
                password = password
            )
        ).requireValue()

        val url = baseUrl.newBuilder()
            .addPathSegments("v1/aam/forms/flows/self-sign-up/invite/confirm")
            .addQueryParameter("user_id", username)
            .build()
        val request = Request.Builder()
            .post(body.toRequestBody(jsonMediaType))
            .url(url)
            .build()
        okHttpClient.newCall(request).execute().useResponse()
    }

    /**
     * Same shape as confirmSelfSignup, but it posts to the recovery confirm path and passes the
     * code and password to the model by position.
     */
    override fun confirmPasswordRecovery(username: String, confirmationCode: String, password: String) {
        val body = moshi.adapter(ConfirmPasswordRecoveryRequest::class.java).toJson(
            ConfirmPasswordRecoveryRequest(confirmationCode, password)
        ).requireValue()

        val url = baseUrl.newBuilder()
            .addPathSegments("v1/aam/forms/flows/forgot-password/recovery/confirm")
            .addQueryParameter("user_id", username)
            .build()
        val request = Request.Builder()
            .post(body.toRequestBody(jsonMediaType))
            .url(url)
            .build()
        okHttpClient.newCall(request).execute().useResponse()
    }

    override fun requestSelfSignup(username: String, emailTemplateId: String?) {
        val body = moshi.adapter(SelfSignupRequest::class.java).toJson(
            SelfSignupRequest(emailTemplateId = emailTemplateId)
        ).requireValue()
        val url = baseUrl.newBuilder()
            .addPathSegments("v1/aam/forms/flows/self-sign-up/invite")
            .addQueryParameter("user_id", username)
            .build()
        val request = Request.Builder()
            .post(body.toRequestBody(jsonMediaType))
            .url(url)
            .withReadTimeout(timeout)
            .build()
        okHttpClient.newCall(request).execute().useResponse()
    }

    /**
     * Posts to the resend path under the self sign-up invite path, with the template id as the
     * only body content.
     */
    override fun resendSelfSignupCode(username: String, emailTemplateId: String?) {
        val body = moshi.adapter(SignupResendCodeRequest::class.java).toJson(
            SignupResendCodeRequest(emailTemplateId)
        ).requireValue()
        val url = baseUrl.newBuilder()
            .addPathSegments("v1/aam/forms/flows/self-sign-up/invite/resend")
            .addQueryParameter("user_id", username)
            .build()
        val request = Request.Builder()
            .post(body.toRequestBody(jsonMediaType))
            .url(url)
            .withReadTimeout(timeout)
            .build()
        okHttpClient.newCall(request).execute().useResponse()
    }
}
