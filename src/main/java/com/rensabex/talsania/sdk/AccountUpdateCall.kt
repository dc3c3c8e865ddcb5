/*
 * Turns an account into a call that yields the same account paired with an avatar location, which
 * may be null.
 */
package com.rensabex.talsania.sdk

import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.ext.mapSuccess
import java.io.InputStream
import app.model3.Account

class AccountUpdateCall(
    private val stream: InputStream?,
    private val connect: TalsaNia,
    private val accountId: String
) : (Account) -> Call<Pair<Account, String?>> {
    /**
     * With a stream, its bytes go to the avatar file for accountId; with no stream, the stored
     * account is found by accountId as an email and AvatarUriCall reads its URI.
     */
    private fun updateAccountAvatar(account: Account): Call<Pair<Account, String?>> =
        (stream?.let { stream ->
            connect.filePipe.avatarFile(accountId)
                .writeStream(
                    stream
                )
        } ?: connect.internalPipe.accounts().findByEmail(accountId)
            .mapSuccess(AvatarUriCall))
            .mapSuccess { avatarUrl ->
                Pair(account, avatarUrl)
            }

    override fun invoke(account: Account): Call<Pair<Account, String?>> =
        updateAccountAvatar(account)
}
