/*
 * Tells the email check screen to navigate with the given registration arguments.
 */
package com.rensabex.talsania.ui.registration.email.check

import app.registration.RegistrationArgs

sealed class CheckEmailEvent {
    class NavigateWithArgs(val args: RegistrationArgs) : CheckEmailEvent()
}
