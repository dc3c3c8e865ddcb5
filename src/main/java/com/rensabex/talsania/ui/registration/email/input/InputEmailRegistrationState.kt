/*
 * Holds the screen's state as two change-tracked holders: one for the email text with its error
 * flag, and one for the submit button's enabled flag. copy builds a new state around the same
 * holders and writes the new values into them, so both the old and the new state object see the
 * update.
 */
package com.rensabex.talsania.ui.registration.email.input

import app.observe.ChangeAwareState
import app.observe.Clearable

class InputEmailRegistrationState(
    val email: ChangeAwareState<Email> = ChangeAwareState(),
    val submit: ChangeAwareState<Submit> = ChangeAwareState(),
): Clearable {

    // The new state shares the same holders and emits the given values into them.
    fun copy(
        email: Email? = this.email.value,
        submit: Submit? = this.submit.value
    ): InputEmailRegistrationState {
        val state = InputEmailRegistrationState(this.email, this.submit)
        state.email.value = email
        state.submit.value = submit
        return state
    }

    data class Email(val text: String, val hasError: Boolean)

    data class Submit(val isEnabled: Boolean)

    /**
     * Clearing marks both holders dirty instead of setting their values to null.
     */
    override fun clear() {
        email.markDirty()
        submit.markDirty()
    }
}
