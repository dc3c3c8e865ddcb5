/*
 * Holds the name screen's UI state as two ChangeAwareState holders, one for the input and one for
 * submit. update builds a new instance around the same holders and sets both values on it.
 */
package com.rensabex.talsania.ui.zone.create.info

import app.observe.ChangeAwareState
import app.observe.Clearable

class CreateZoneInfoState(
    val input: ChangeAwareState<Input> = ChangeAwareState(),
    val submit: ChangeAwareState<Submit> = ChangeAwareState(),
) : Clearable {

    override fun clear() {
        input.markDirty()
        submit.markDirty()
    }

    fun update(inputD: Input, submitD: Submit): CreateZoneInfoState {
        // The new instance shares these holders, so values set on it are also seen through this
        // one.
        return CreateZoneInfoState(
            input = input,
            submit = submit
        ).also {
            it.input.setValue(inputD)
            it.submit.setValue(submitD)
        }
    }

    data class Input(val text: String, val isCounterEnabled: Boolean)
    data class Submit(val isEnabled: Boolean)
}
