/*
 * Drives the dashboard side menu. onLoad reads the profile and stored accounts and builds a
 * DashboardMenuState holding the active account, three menu options and the other accounts. Menu
 * clicks and back or close actions post one-off MenuEvents. showMenu and showAccounts switch only
 * the view state on a copy of currentState. Choosing an account logs in with that stored account.
 * If the account is not found, the stored entry is deleted by username, the account list is
 * rebuilt and NotFound is reported.
 */
package com.rensabex.talsania.ui.dashboard.menu

import app.model2.Account as AccountItem
import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.components.models.AccountException
import com.rensabex.talsania.components.models.AccountUnauthorizedBehavior
import com.rensabex.talsania.data.models.Feature
import com.rensabex.talsania.ext.asExceptionHandler
import com.rensabex.talsania.ui.common.accountToModel
import com.rensabex.talsania.ui.dashboard.DashboardViewModel
import app.repository2.TalsaNiaRepository
import app.model3.Account
import app.model3.State
import app.errors.AccountNotFoundPlugin
import app.errors.SilentErrorChain
import app.features.PerAppFeatureSource
import model.LoginResult
import repository.LoginService
import repository.Refresher

class DashboardMenuViewModel(
    private val talsaNia: TalsaNiaRepository,
    private val shared: DashboardViewModel,
    private val loginUseCase: LoginService,
    private val logoutUseCase: Refresher,
    private val featureFlagProvider: PerAppFeatureSource
) : BaseViewModel() {

    // Falls back to an empty state until one has been set
    private val currentState: DashboardMenuState
        get() = (currentData as DashboardMenuState?) ?: DashboardMenuState()

    private fun sendEvent(event: MenuEvent) = postEvent(event)

    private fun update(state: DashboardMenuState) = setData(state)

    // All stored accounts except the one that is currently active
    private suspend fun fetchOtherAccounts(appState: State): List<Account> =
        talsaNia.loadAccounts().filter { it.id != requireNotNull(appState.account).id }

    /**
     * Each MenuItem maps to exactly one navigation event, so a new MenuItem subtype needs a
     * matching branch here.
     */
    fun onMenuItemClick(item: MenuItem) {
        when (item) {
            MenuItem.ProfileItem -> sendEvent(MenuEvent.NavigateToProfile)
            MenuItem.SettingsItem -> sendEvent(MenuEvent.NavigateToSettings)
            MenuItem.HelpItem -> sendEvent(MenuEvent.NavigateToHelp)
            MenuItem.LegalItem -> sendEvent(MenuEvent.NavigateToLegal)
            MenuItem.SupportItem -> sendEvent(MenuEvent.NavigateToSupport)
        }
    }

    /**
     * copy keeps the account, options and accounts list. Called before onLoad has set data, it
     * yields an otherwise default state.
     */
    fun showMenu() {
        update(currentState.copy(state = DashboardMenuState.ViewState.MENU))
    }

    fun showAccounts() {
        update(currentState.copy(state = DashboardMenuState.ViewState.ACCOUNTS))
    }

    fun onBackAction() {
        sendEvent(MenuEvent.NavigateBack)
    }

    fun onCloseAction() {
        sendEvent(MenuEvent.CloseMenu)
    }

    /**
     * LogoutConfirmed is posted only after logOut returns, so a throwing logout never sends it.
     */
    fun onLogoutConfirmedAction() {
        launchWithBlockingLoading {
            logoutUseCase.logOut()
            sendEvent(MenuEvent.LogoutConfirmed)
        }
    }

    /**
     * The plugin receives the username of a missing account and starts its own blocking job to
     * clean up, separate from the login job.
     */
    fun onAccountAction(item: AccountItem) {
        launchWithBlockingLoading(
            (
                createErrorHandler()
                    .addPlugin(AccountNotFoundPlugin { username ->
                        launchWithBlockingLoading {
                            deleteAccountUseCase.deleteAccountLocally(username)
                            // The state is taken before the reload, and the accounts list is then
                            // replaced with a fresh repository read that no longer holds the
                            // deleted account.
                            val state = currentState
                            val appState = talsaNia.loadProfile()
                            val accounts = fetchOtherAccounts(appState)
                            update(state.copy(accounts = accounts.map { accountToModel(it) }))
                            accountExceptionFlow.reportException(AccountException.NotFound)
                        }
                    })
            ).asExceptionHandler()
        ) {
            // first throws NoSuchElementException when no stored account has item.id, and the
            // error handler above receives it.
            val account =
                talsaNia.loadAccounts().first { it.id == item.id }
            val loginResult = loginUseCase.logIn(
                account,
                AccountUnauthorizedBehavior.RESET_PASSWORD
            )
            // Success leads to OperationSucceeded, and Failure leads to code verification for the
            // email that the result returns.
            sendEvent(
                when (loginResult) {
                    is LoginResult.Success -> MenuEvent.OperationSucceeded
                    is LoginResult.Failure -> MenuEvent.NavigateToCodeVerification(loginResult.email)
                }
            )
        }
    }

    fun showMainContent() = shared.onMainContentRestored()

    override fun onLoad() {
        // Unlike the user actions, loading runs without blocking loading and uses the
        // SilentErrorChain handler.
        launch(SilentErrorChain().asExceptionHandler()) {
            val appState = talsaNia.loadProfile()
            val accounts = fetchOtherAccounts(appState)
            // The third option depends on the flag: enabled gives Profile, Help, Support, and
            // disabled gives Profile, Help, Legal. SettingsItem is never added here.
            update(with(currentState) {
                copy(
                    account = accountToModel(requireNotNull(appState.account)),
                    menuOptions = listOf(
                        MenuItem.ProfileItem,
                        MenuItem.HelpItem,
                        (if (featureFlagProvider.isFeatureEnabled(Feature.PerApp.CUSTOMER_SUPPORT))
                            MenuItem.SupportItem
                        else MenuItem.LegalItem)
                    ),
                    accounts = accounts.map { account -> accountToModel(account) },
                    state = DashboardMenuState.ViewState.MENU
                )
            })
        }
    }
}
