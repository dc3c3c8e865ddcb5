/*
 * Checks the typed email and, on submit, asks the repository whether the address needs
 * verification or recovery. Each edit or submit starts from the current state, or from a fresh one
 * when none is set, and passes a copy to setData. A valid submit then calls registerUser under
 * blocking loading and posts VerificationRequested.
 */
package com.rensabex.talsania.ui.registration.email.input

import android.util.Patterns
import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.core.data.RegistrationStatus
import com.rensabex.talsania.ui.registration.Type
import app.repository2.TalsaNiaRepository

class InputEmailRegistrationViewModel(
    private val talsaNia: TalsaNiaRepository,
) : BaseViewModel() {

    override fun onLoad() {
        // Do nothing
    }

    private fun isValidEmail(email: String): Boolean {
        return EMAIL_REGEX.matches(email)
    }

    fun onEmailChanged(email: String) {
        val data = currentData as InputEmailRegistrationState?
        setData(
            (data ?: InputEmailRegistrationState()).copy(
                InputEmailRegistrationState.Email(email, false),
                InputEmailRegistrationState.Submit(isValidEmail(email))
            )
        )
    }

    fun onSubmit(email: String) {
        // The trimmed text is validated and kept in state and in the event, but the repository
        // receives it lowercased.
        val trimmedText = email.trim()
        val isValidEmail = isValidEmail(trimmedText)

        // Only the email holder is updated here. The submit value is carried over unchanged by the
        // copy default.
        val data = currentData as InputEmailRegistrationState?
        setData(
            (data ?: InputEmailRegistrationState()).copy(
                email = InputEmailRegistrationState.Email(trimmedText, !isValidEmail)
            )
        )
        if (isValidEmail) {
            launchWithBlockingLoading {
                // Because when is used as an expression, it must cover every RegistrationStatus.
                // VERIFY maps to Type.REGISTRATION and RECOVER maps to Type.RECOVERY.
                val type = when (talsaNia.registerUser(trimmedText.lowercase())) {
                    RegistrationStatus.VERIFY -> Type.REGISTRATION
                    RegistrationStatus.RECOVER -> Type.RECOVERY
                }

                postEvent(
                    InputEmailRegistrationEvent.VerificationRequested(
                        email = trimmedText,
                        type = type
                    )
                )
            }
        }
    }

    companion object {
        /**
         * The regex is built once from the platform's email pattern. matches requires the whole
         * string to match, not just a part of it.
         */
        private val EMAIL_REGEX = Patterns.EMAIL_ADDRESS.toRegex()
    }
}
