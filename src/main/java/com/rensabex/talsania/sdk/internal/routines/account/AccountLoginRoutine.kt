/*
 * Logs an account in against the remote service with its locally stored password and makes it the
 * current state. The password is read from localPipe and sent to remotePipe.login, and the
 * returned tokens are written back into the stored credentials. The state is then set to the
 * account and the remote tokens are cleared. The IoT change tracker is told to forget everything
 * when the previous account had a different email or there was none. The result is the state read
 * again after these steps.
 */
package com.rensabex.talsania.sdk.internal.routines.account

import app.model3.Account
import app.model3.LocalPipe
import app.model3.RemoteService
import app.model3.State
import app.routines.factory.BlePairingFactory
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.data.AccountNotFoundException
import com.rensabex.talsania.core.data.UnauthorizedRequestException
import com.rensabex.talsania.core.ext.mapError
import com.rensabex.talsania.iot.backup.changes.IotChangeTracker
import com.rensabex.talsania.network.common.HttpException
import com.rensabex.talsania.sdk.internal.routines.state.StateRoutine

internal class AccountLoginRoutine(
  private val localPipe: LocalPipe,
  private val remotePipe: RemoteService,
  private val stateRoutine: StateRoutine,
  private val iotTracker: IotChangeTracker
) : BlePairingFactory {

  override fun loginRoutine(account: Account): Call<State> {
    return callOn {
      val creds = localPipe.accounts().credentials(account).execute()
      // HTTP failures are mapped by status code: 401 becomes UnauthorizedRequestException and 404
      // becomes AccountNotFoundException carrying the email. Any other code keeps the original
      // error.
      remotePipe.login(account.email, creds.password.toString(Charsets.UTF_8)).mapError { error ->
        // Find an HttpException in the cause chain, stopping at a self-referencing cause
        val httpException = if (error is HttpException) error else {
          var found: HttpException? = null
          var previous: Throwable = error
          var cause = error.cause
          // Comparing with the previous link stops the walk at a cause that names itself as its
          // own cause.
          while (cause != null && cause != previous) {
            if (cause is HttpException) {
              found = cause
              break
            }
            previous = cause
            cause = cause.cause
          }
          found
        }
        // The code is null when no HttpException exists in the chain, so the else branch returns
        // the original error.
        val code = httpException?.response?.code
        when (code) {
          401 -> UnauthorizedRequestException()
          404 -> AccountNotFoundException(account.email)
          else -> error
        }
      }.execute().let { plainCreds ->
        localPipe.accounts().update(
          account,
          creds.copy(
            password = creds.password, accessToken = plainCreds.accessToken.toByteArray(),
            refreshToken = plainCreds.refreshToken.toByteArray()
          )
        ).execute()
        // The previous account must be read before setState overwrites it. Reading it afterwards
        // would compare the new account with itself and never invalidate.
        val current = stateRoutine.getCurrentState().execute().account
        stateRoutine.setState(State(account = account)).execute()
        remotePipe.clearTokens()
        // For example, with no prior account, null != email is true, so a first login also forgets
        // all tracked IoT changes.
        if (current?.email != account.email) iotTracker.invalidateAll(IotChangeTracker.InvalidationStrategy.FORGET)
        // The state is read again, so the caller gets what the state routine holds rather than the
        // locally built State.
        stateRoutine.getCurrentState().execute()
      }
    }
  }
}
