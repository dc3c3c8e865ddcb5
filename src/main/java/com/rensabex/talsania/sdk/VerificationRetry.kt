/*
 * Builds an update-with-options call for the held account and its UTF-8 password credentials.
 */
package com.rensabex.talsania.sdk

import app.model3.Account
import app.model3.Credentials
import com.rensabex.talsania.core.Call
import java.nio.charset.StandardCharsets

class VerificationRetry(
    private val connect: TalsaNia,
    private val account: Account,
    private val password: String
) {
    /**
     * The error is not read, so every failure leads to the same call.
     */
    fun recoverWithUpdate(error: Throwable): Call {
        return connect.internalPipe.resourceApi()
            .updateWithOptions(
                account,
                Credentials(password.toByteArray(StandardCharsets.UTF_8))
            )
    }
}
