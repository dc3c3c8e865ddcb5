/*
 * Exposes the current account's stored credentials as text and writes refreshed tokens back into
 * them. Both paths start from the current state in localPipe and require it to hold an account.
 * Stored byte fields are decoded from UTF-8 on read and encoded to UTF-8 on write.
 */
package com.rensabex.talsania.sdk.internal

import app.crypto2.ByteTransform
import app.model3.AccessCredentials
import app.model3.LocalPipe
import app.model3.CallProvider
import app.model3.StatusCallback
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.ext.map
import com.rensabex.talsania.core.ext.mapSuccess

internal class TalsaNiaCredentialsRepository(
    private val localPipe: LocalPipe,
    private val cryptography: ByteTransform
) : CallProvider, StatusCallback {
    /**
     * Builds a lazy call in which requireNotNull throws if the state has no account. Null access
     * or refresh tokens stay null rather than becoming empty strings.
     */
    private fun getCall(): Call<AccessCredentials> = localPipe.states().current()
        .map {
            localPipe.accounts().credentials(requireNotNull(it.account)).mapSuccess { creds ->
                AccessCredentials(
                    requireNotNull(it.account).email,
                    creds.password.toString(Charsets.UTF_8),
                    creds.accessToken?.toString(Charsets.UTF_8),
                    creds.refreshToken?.toString(Charsets.UTF_8)
                )
            }
        }

    /**
     * Runs at once instead of returning a call. The password is carried over unchanged, and both
     * tokens are replaced with their UTF-8 bytes so that getCall decodes them back to the same
     * strings.
     */
    override fun report(accessToken: String, refreshToken: String) {
        localPipe.states().current()
            .map { alarm ->
                val account = requireNotNull(alarm.account)
                localPipe.accounts().credentials(account).map { creds ->
                    localPipe.accounts().update(
                        account, creds.copy(
                            password = creds.password, accessToken = accessToken.toByteArray(),
                            refreshToken = refreshToken.toByteArray()
                        )
                    )
                }
            }.execute()
    }

    override fun get(): Call<AccessCredentials> {
        return getCall()
    }

}
