/*
 * Holds the menu screen's data in four ChangeAwareState holders: the current account, the menu
 * options, the account list and which view is shown.
 */
package com.rensabex.talsania.ui.dashboard.menu

import app.model2.Account
import app.observe.ChangeAwareState
import app.observe.Clearable

class DashboardMenuState(
    val account: ChangeAwareState<Account> = ChangeAwareState(),
    val menuOptions: ChangeAwareState<List<MenuItem>> = ChangeAwareState(),
    val accounts: ChangeAwareState<List<Account>> = ChangeAwareState(),
    val state: ChangeAwareState<ViewState> = ChangeAwareState()
) : Clearable {
    enum class ViewState {
        MENU,
        ACCOUNTS
    }

    /**
     * Calls markDirty on every one of the four holders.
     */
    override fun clear() {
        accounts.markDirty()
        menuOptions.markDirty()
        account.markDirty()
        state.markDirty()
    }

    /**
     * The new object reuses this instance's holders rather than new ones, so writing its values
     * changes this state too, and both stay tied to the same holders.
     */
    fun copy(
        account: Account = this.account.value,
        menuOptions: List<MenuItem> = this.menuOptions.value,
        accounts: List<Account> = this.accounts.value,
        state: ViewState = this.state.value
    ): DashboardMenuState =
        DashboardMenuState(this.account, this.menuOptions, this.accounts, this.state).also {
            it.account.value = account
            it.menuOptions.value = menuOptions
            it.accounts.value = accounts
            it.state.value = state
        }
}
