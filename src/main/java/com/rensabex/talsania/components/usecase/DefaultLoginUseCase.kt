/*
 * Logs an account in through the repository, then applies the user-preferred configuration as a
 * best-effort step. On an unauthorized error, the caller's behavior decides between logging out
 * and throwing, or requesting a password reset and returning a failure result. Any other error is
 * rethrown unchanged.
 */
package com.rensabex.talsania.components.usecase

import app.model3.Account
import com.rensabex.talsania.components.models.AccountException
import com.rensabex.talsania.components.models.AccountUnauthorizedBehavior
import com.rensabex.talsania.core.data.UnauthorizedRequestException
import app.i18n.ConfigurationManager
import model.LoginResult
import repository.LoginService
import repository.Refresher
import app.repository2.TalsaNiaRepository
import timber.log.Timber

internal class DefaultLoginUseCase(
    private val talsaNia: TalsaNiaRepository,
    private val configurationManager: ConfigurationManager,
    private val logoutUseCase: Refresher
) : LoginService {

    override suspend fun logIn(
        account: Account,
        behavior: AccountUnauthorizedBehavior,
        userPreferred: Boolean
    ) =
        runCatching {
            logInAndConfigure(account, userPreferred)
        }.getOrElse { throwable ->
            if (throwable is UnauthorizedRequestException) {
                when (behavior) {
                    AccountUnauthorizedBehavior.LOG_OUT_AND_THROW -> {
                        // logOut runs before the throw, so it completes before the caller sees the
                        // exception.
                        logoutUseCase.logOut()
                        throw AccountException.AlreadyInUse(account.email)
                    }

                    AccountUnauthorizedBehavior.RESET_PASSWORD -> {
                        talsaNia.requestPasswordReset(account.email)
                        LoginResult.Failure(account.email)
                    }
                }
            } else {
                throw throwable
            }
        }

    private suspend fun logInAndConfigure(account: Account, userPreferred: Boolean) =
        with(talsaNia) {
            createAccount(account)
        }.also { state ->
            setConfiguration(userPreferred)
        }.let { LoginResult.Success(it) }

    /**
     * Failures are logged at debug level and dropped, so a configuration error never turns a
     * successful login into a failure.
     */
    private suspend fun setConfiguration(userPreferred: Boolean) {
        runCatching {
            configurationManager.followUserPreferredConfiguration(userPreferred)
        }.onFailure { Timber.d(it) }
    }
}
