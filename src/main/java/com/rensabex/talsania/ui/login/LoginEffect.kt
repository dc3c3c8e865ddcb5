/*
 * One-shot navigation results the login view model posts as events.
 */
package com.rensabex.talsania.ui.login

sealed class LoginEffect {
    object NavigateBack : LoginEffect()
    data class NavigateToCodeVerification(val email: String) : LoginEffect()
    object Finish: LoginEffect()
}
