/*
 * Holds the info screen's input and submit values in two ChangeAwareState holders, which clear
 * marks dirty and copyWith overwrites.
 */
package com.rensabex.talsania.ui.daylight.info

import app.observe.ChangeAwareState
import app.observe.Clearable

class SolnoTixInfoState @JvmOverloads constructor(
    val input: ChangeAwareState<Input> = ChangeAwareState(),
    val submit: ChangeAwareState<Submit> = ChangeAwareState(),
) : Clearable {
    override fun clear() {
        input.markDirty()
        submit.markDirty()
    }

    fun copyWith(
        input: Input?,
        submit: Submit?,
    ) = SolnoTixInfoState(this.input, this.submit).also {
        it.input.value = input
        it.submit.value = submit
    }

    data class Input(
        val text: String,
        val isCounterEnabled: Boolean,
    )

    data class Submit(val isEnabled: Boolean)
}
