/*
 * Holds the login screen's account list and submit-button state in change-aware holders that
 * clear() marks dirty.
 */
package com.rensabex.talsania.ui.login

import app.observe.ChangeAwareState
import app.observe.Clearable
import app.model2.Account

class LoginState(
    val accounts: ChangeAwareState<Accounts> = ChangeAwareState(),
    val submit: ChangeAwareState<Submit> = ChangeAwareState()
) : Clearable {


    override fun clear() {
        accounts.markDirty()
        submit.markDirty()
    }


    // The copy shares this state's holders and only replaces their values
    fun copy(
        accounts: Accounts? = this.accounts.value,
        submit: Submit? = this.submit.value
    ): LoginState {
        // Both states share these holders, so assigning values here also changes the state the
        // copy was made from.
        return LoginState(this.accounts, this.submit).also { state ->
            state.accounts.value = accounts
            state.submit.value = submit
        }
    }


    data class Accounts(val accounts: List<Account>)
    data class Submit(val isEnabled: Boolean)
}
