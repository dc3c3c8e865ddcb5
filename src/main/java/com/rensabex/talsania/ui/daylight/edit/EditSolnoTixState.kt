/*
 * Holds the form state in two change-aware fields. update writes the new values into these same
 * holders and wraps them in a new state object, so the old and new states share the same holders.
 */
package com.rensabex.talsania.ui.daylight.edit

import app.observe.ChangeAwareState
import app.observe.Clearable

class EditSolnoTixState(
    val isSubmitBtnEnabled: ChangeAwareState<Boolean> = ChangeAwareState(),
    val input: ChangeAwareState<Input> = ChangeAwareState(),
) : Clearable {

    override fun reset() {
        isSubmitBtnEnabled.markDirty()
        input.markDirty()
    }

    fun update(
        isSubmitBtnEnabled: Boolean?,
        input: Input?
    ) = EditSolnoTixState(
        isSubmitBtnEnabled = this.isSubmitBtnEnabled.apply { setValue(isSubmitBtnEnabled) },
        input = this.input.apply { setValue(input) },
    )

    data class Input(
        val text: String,
        val isCounterEnabled: Boolean,
    )
}
