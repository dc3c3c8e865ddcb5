/*
 * Posted after a valid submit; carries the email and type for navigation.
 */
package com.rensabex.talsania.ui.registration.email.input

import com.rensabex.talsania.ui.registration.Type

sealed class InputEmailRegistrationEvent {
    class VerificationRequested(val email: String, val type: Type): InputEmailRegistrationEvent()
}
