/*
 * Sends a patch for the held account through the resource API, keeping the identity fields of an
 * existing account, with the password sent as UTF-8 credential bytes.
 */
package com.rensabex.talsania.sdk

import app.model3.Account
import app.model3.Credentials
import com.rensabex.talsania.core.Call
import java.nio.charset.StandardCharsets

class ExistingAccountVerifier(
    private val connect: TalsaNia,
    private val account: Account,
    private val password: String
) {
    fun verifyExistingAccount(existingAccount: Account): Call<*> {
        return connect.internalPipe.resourceApi()
            .patch(
                account.copy(
                    id = existingAccount.id,
                    displayName = existingAccount.displayName,
                    avatarResourceUri = existingAccount.avatarResourceUri,
                    createdAt = existingAccount.createdAt,

                ),
                Credentials(password.toByteArray(StandardCharsets.UTF_8))
            )
    }
}
