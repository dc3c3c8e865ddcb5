/*
 * Re-checks the stored account each time the app returns from the background. onStop marks the
 * observer as stopped, and each later onStart launches a coroutine in the owner's lifecycle scope
 * that reloads the profile's account and, when online, logs in again. On failure the cause chain
 * is searched: an account-not-found error deletes that account locally and reports NotFound, an
 * already-in-use error reports AlreadyInUse, and anything else is only logged.
 */
package com.rensabex.talsania.components.observers

import app.account.AccountErrorSink
import kotlinx.coroutines.launch
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.rensabex.talsania.components.models.AccountException
import com.rensabex.talsania.components.models.AccountUnauthorizedBehavior
import com.rensabex.talsania.core.data.AccountNotFoundException
import app.connectivity.NetworkStatusProvider
import app.account2.AccountDeletionService
import app.lifecycle.LifecycleHost
import app.logging.Log2
import repository.LoginService
import app.repository2.TalsaNiaRepository
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch

class DefaultAccountStateLifecycleObserver(
    private val sdk: TalsaNiaRepository,
    private val loginUseCase: LoginService,
    private val deleteAccountUseCase: AccountDeletionService,
    private val accountExceptionFlow: AccountErrorSink,
    private val networkStatusProvider: NetworkStatusProvider,
) : LifecycleHost {

    /**
     * This class sets the flag only in onStop and never clears it. The first onStart is therefore
     * skipped, and every onStart after any stop runs the check.
     */
    private var stopped = AtomicBoolean(false)

    override fun onStart(owner: LifecycleOwner) {
        owner.lifecycleScope.launch {
            // Only re-check the account when returning from background
            if (!stopped.get()) return@launch
            try {
                val account = sdk.loadProfile().account
                if (account != null && networkStatusProvider.isOnline()) {
                    // The check runs only when there is a stored account and a network connection.
                    // Offline or with no account, it is silently skipped.
                    loginUseCase.logIn(account, AccountUnauthorizedBehavior.LOG_OUT_AND_THROW, false)
                }
            } catch (t: Throwable) {
                // Walks t and its causes until it finds an AccountNotFoundException, the chain
                // ends, or a cause points back to itself. Example: a wrapper whose cause is the
                // not-found error yields that error in the first loop pass.
                var accountNotFound = t as? AccountNotFoundException
                var previousNotFound: Throwable = t
                var notFoundCause = t.cause
                while (accountNotFound == null && notFoundCause != previousNotFound && notFoundCause != null) {
                    val nextCause = notFoundCause.cause
                    accountNotFound = notFoundCause as? AccountNotFoundException
                    previousNotFound = notFoundCause
                    notFoundCause = nextCause
                }

                // Same cause-chain walk as above, this time looking for
                // AccountException.AlreadyInUse.
                var alreadyInUse = t as? AccountException.AlreadyInUse
                var previousInUse: Throwable = t
                var inUseCause = t.cause
                while (alreadyInUse == null && inUseCause != previousInUse && inUseCause != null) {
                    val nextCause = inUseCause.cause
                    alreadyInUse = inUseCause as? AccountException.AlreadyInUse
                    previousInUse = inUseCause
                    inUseCause = nextCause
                }

                when {
                    // When both errors appear, not-found wins over already-in-use. A not-found
                    // match without a username falls through to the next branch.
                    accountNotFound?.username != null -> {
                        val account = accountNotFound.username
                        deleteAccountUseCase.deleteAccountLocally(account)
                        Log2.d("Account $account deleted locally")
                        accountExceptionFlow.reportException(AccountException.NotFound)
                    }
                    alreadyInUse?.reason != null -> {
                        val account = alreadyInUse.reason
                        Log2.d("Invalid credentials for $account. Account has been logged out!")
                        accountExceptionFlow.reportException(AccountException.AlreadyInUse(account))
                    }
                    else -> Log2.e(t, "Could not verify current account state when returning from background")
                }
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        stopped.set(true)
    }
}
