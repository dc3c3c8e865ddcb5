/*
 * Drives the login screen. On load it disables submit and fetches the accounts, then maps them
 * into selectable display items and remembers the chosen account id. On submit it logs that
 * account in and posts a navigation effect. The accounts Deferred is shared by display and submit,
 * so onLoad must run before onAccountSelected or onSubmitAction.
 */
package com.rensabex.talsania.ui.login

import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.components.models.AccountException
import com.rensabex.talsania.components.models.AccountUnauthorizedBehavior
import com.rensabex.talsania.ext.asExceptionHandler
import app.repository2.TalsaNiaRepository
import app.errors.AccountNotFoundPlugin
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import model.LoginResult
import app.model2.Account
import repository.LoginService

class LoginViewModel(
    private val talsaNia: TalsaNiaRepository,
    private val loginUseCase: LoginService
) :
    BaseViewModel() {


    /**
     * Falls back to a fresh LoginState when no data has been set yet.
     */
    private val currentState: LoginState
        get() {
            return currentData as LoginState? ?: LoginState()
        }

    private lateinit var accountsStream: Deferred<List<app.model3.Account>>

    private var selectedAccountId: Long? = null


    private fun refreshAndShowAccounts() {
        // Replaces the stored Deferred, so later selections and submits use the newest load.
        accountsStream = cachedAsync(CoroutineStart.DEFAULT) { talsaNia.loadAccounts() } as Deferred<List<app.model3.Account>>
        showAccounts(accountsStream)
    }

    private fun showAccounts(
        accounts: Deferred<List<app.model3.Account>>,
        accountId: Long? = null
    ) = launch {
        val accountList = accounts.await()

        var firstSelected = false

        val state = currentState.copy(
            accounts = LoginState.Accounts(
                accountList.map {
                    val id = it.id
                    // Only the first account with a matching id is marked, and a null id selects
                    // nothing, which leaves submit disabled. For example, ids [3, 5] with
                    // accountId 5 give [false, true] and enable submit.
                    val isSelected = !firstSelected && ((accountId != null) && (id == accountId))

                    if (isSelected) {
                        // This is only set on a match, so without one the previously selected id
                        // stays.
                        selectedAccountId = accountId

                        firstSelected = true
                    }

                    Account(
                        id = id,
                        displayName = it.displayName ?: it.email,
                        isSelected = isSelected,
                        avatarResource = it.avatarResourceUri,
                        email = it.email
                    )
                }
            ),
            submit = LoginState.Submit(isEnabled = firstSelected)
        )

        setData(state)
    }

    fun onAccountSelected(selectedAccount: Account) {
        showAccounts(accountsStream, selectedAccount.id)
    }


    fun onBackClicked() {
        postEvent(LoginEffect.NavigateBack)
    }

    fun onSubmitAction() {
        // Does nothing until an account has been selected.
        selectedAccountId?.let { accountId ->

            launch(
                exceptionHandler = createErrorHandler().addPlugin(AccountNotFoundPlugin { username ->
                    launch {
                        deleteAccountUseCase.deleteAccountLocally(username)
                        // On a not-found error the account is removed locally and the list is
                        // reloaded before the exception is reported.
                        refreshAndShowAccounts()
                        accountExceptionFlow.reportException(AccountException.NotFound)
                    }
                }).asExceptionHandler()
            ) {
                // Looks the account up again in the loaded list; requireNotNull throws if it is no
                // longer there.
                val account = requireNotNull(accountsStream.await().firstOrNull { it.id == accountId })
                val response = loginUseCase.logIn(account, AccountUnauthorizedBehavior.RESET_PASSWORD)
                val effect = when (response) {
                    is LoginResult.Success -> LoginEffect.Finish
                    is LoginResult.Failure -> LoginEffect.NavigateToCodeVerification(email = response.email)
                }

                postEvent(effect)
            }
        }
    }

    override fun onLoad() {
        val state = currentState.copy(
            submit = LoginState.Submit(isEnabled = false)
        )

        setData(state)

        refreshAndShowAccounts()
    }
}
