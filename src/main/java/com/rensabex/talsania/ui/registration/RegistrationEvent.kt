/*
 * Events that RegistrationActivity.navigate turns into navigation; Dismissed carries no data.
 */
package com.rensabex.talsania.ui.registration

sealed class RegistrationEvent {
    class ShowEmailCheck(val email: String) : RegistrationEvent()
    class NavigateToCodeVerification(
        val registrationFlowMode: RegistrationFlowMode,
        val email: String,
    ) : RegistrationEvent()

    object Dismissed : RegistrationEvent()
}
