/*
 * Deletes the logged-in account, on the server first when asked, and removes an account's local
 * data. deletionRoutine runs the remote delete only for REMOTE_AND_LOCAL, and it executes that
 * delete before any local step. It then reads the current state and passes its account, if there
 * is one, to removalRoutine. removalRoutine clears the account's non-shared projects and then
 * removes the account record.
 */
package com.rensabex.talsania.sdk.internal.routines.account

import app.model3.Account
import app.model3.LocalPipe
import app.model3.RemoteService
import app.routines.factory.RoutineFactory
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.data.AccountDeletionMode
import com.rensabex.talsania.core.ext.mapError
import com.rensabex.talsania.core.flatten
import com.rensabex.talsania.network.common.HttpException
import com.rensabex.talsania.sdk.internal.routines.state.StateRoutine
import com.rensabex.talsania.sdk.utils.RemoteAccountDeletionFailedException

internal class AccountDeletionRoutine(
    private val localPipe: LocalPipe,
    private val remotePipe: RemoteService,
    private val stateRoutine: StateRoutine
) : RoutineFactory {

  override fun deletionRoutine(mode: AccountDeletionMode): Call<Unit> {
    return callOn {
      if (mode == AccountDeletionMode.REMOTE_AND_LOCAL) {
        // An error is replaced only when some flattened throwable has an HttpException in its own
        // cause chain. Every other error passes through unchanged.
        remotePipe.deleteCurrentlyLoggedInAccount().mapError { error ->
          // Any HttpException in a cause chain (stopping at a self-referencing cause) means the remote side failed
          val hasHttpCause = error.flatten().any { throwable ->
            var found: Throwable? = throwable as? HttpException
            if (found == null) {
              var previous: Throwable = throwable
              var cause = throwable.cause
              // Comparing with the previous link stops the walk at a cause that names itself as
              // its own cause.
              while (cause != null && cause != previous) {
                if (cause is HttpException) {
                  found = cause
                  break
                }
                previous = cause
                cause = cause.cause
              }
            }
            found != null
          }
          // For example, an IOException wrapping an HttpException becomes
          // RemoteAccountDeletionFailedException, while a bare IOException is returned as it is.
          if (hasHttpCause) RemoteAccountDeletionFailedException() else error
        }.execute()
      }
      // If the current state has no account, nothing local is removed and the call still
      // completes.
      stateRoutine.getCurrentState().execute().account?.let { account ->
        removalRoutine(account).execute()
      }
    }
  }

  override fun removalRoutine(account: Account): Call<Unit> {
    return callOn {
      // Non-shared projects are cleared by account id before the account record itself is removed.
      localPipe.projects().removeNonSharedProjectsForAccount(account.id).execute()
      localPipe.accounts().remove(account).execute()
    }
  }

}
