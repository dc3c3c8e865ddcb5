/*
 * Gives OkHttp a retried request that carries a bearer token obtained from stored credentials.
 * When a response challenges authentication, authenticate hands off to the injector, whose lambda
 * calls getAccessToken. That first tries a refresh with the stored refresh token and falls back to
 * a full login. Either path reports the tokens to the status callback before it returns the access
 * token.
 */
package com.rensabex.talsania.network.token

import app.model3.AccessCredentials
import app.model3.CallProvider
import app.model3.StatusCallback
import app.network.AuthApi
import auth.AuthHeaderInjector
import com.rensabex.talsania.core.data.AccountNotFoundException
import com.rensabex.talsania.core.data.UnauthorizedRequestException
import com.rensabex.talsania.network.common.HttpException
import com.rensabex.talsania.network.common.UnexpectedResponseException
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class IotTokenAuthenticator (private val authService: AuthApi,
                             private val credentialsProvider: CallProvider,
                             private val authenticationListener: StatusCallback,
                             ) : Authenticator {
    private val authHeaderInjector: AuthHeaderInjector = AuthHeaderInjector {
        it.newBuilder().header("Authorization", "Bearer ${getAccessToken()}").build()
    }

    /**
     * Credentials are fetched synchronously. A throwable from refreshing, or a null result when no
     * refresh token is stored, leads to a login with the same credentials.
     */
    fun getAccessToken(): String {
        val creds = credentialsProvider.get().execute()
        return runCatching {
            refreshToken(creds)
        }.getOrNull() ?: loginWithCredentials(creds)
    }

    private fun loginWithCredentials(credentials: AccessCredentials): String {
        return runCatching {
            authService.login(credentials.username, credentials.password).tokens
                .also { authenticationListener.report(it.accessToken, it.refreshToken) }
                .accessToken
        }.getOrElse {
            // Look for an HttpException in the cause chain, stopping at a self-referencing cause
            val httpException = if (it is HttpException) it else {
                var previous: Throwable = it
                var current: Throwable? = it.cause
                var found: HttpException? = null
                while (current != null && current != previous) {
                    if (current is HttpException) {
                        found = current
                        break
                    }
                    previous = current
                    current = current.cause
                }
                found
            }
            // Example: a login failure that wraps an HttpException with code 404 becomes
            // AccountNotFoundException for the username. A 500, or a chain with no HttpException,
            // rethrows the original throwable.
            throw when (httpException?.response?.code) {
                401 -> UnauthorizedRequestException()
                404 -> AccountNotFoundException(credentials.username)
                else -> it
            }
        }
    }

    @Throws(HttpException::class, UnexpectedResponseException::class)
    private fun refreshToken(credentials: AccessCredentials): String? {
        val refreshToken = credentials.refreshToken ?: return null
        // The listener receives the refresh token that was sent, not one taken from the response.
        return authService.refreshLogin(credentials.username, refreshToken).tokens
            .also { authenticationListener.report(it.accessToken, refreshToken) }.accessToken
    }

    override fun authenticate(route: Route?, response: Response): Request? {
        return authHeaderInjector.authenticate(route, response)
    }
}
