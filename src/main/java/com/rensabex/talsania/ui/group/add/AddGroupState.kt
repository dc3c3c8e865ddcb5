package com.rensabex.talsania.ui.group.add

import app.observe.ChangeAwareState
import app.observe.Clearable

class AddGroupState(
    val input: ChangeAwareState<Input> = ChangeAwareState(),
    val submit: ChangeAwareState<Submit> = ChangeAwareState(),
    val mode: ChangeAwareState<Mode> = ChangeAwareState()
) : Clearable {
    override fun reset() {
        input.markDirty()
        submit.markDirty()
        mode.markDirty()
    }

    enum class Mode { EDIT, CREATE }

    data class Input(val value: String, val error: Boolean) {
        val text get() = value
        // The counter is shown while the name is over the limit.
        val isCounterEnabled get() = error
    }
    data class Submit(val enabled: Boolean) {
        val isEnabled get() = enabled
    }

    // The new state shares the existing holders; only their values are updated.
    fun copy(
        input: Input? = this.input.value,
        submit: Submit? = this.submit.value,
        mode: Mode? = this.mode.value
    ): AddGroupState {
        /**
         * The holders are reused, not recreated, so the previous AddGroupState instance sees the
         * new values too.
         */
        return AddGroupState(this.input, this.submit, this.mode).apply {
            // The defaults are the current values, so copy() with no arguments writes back what is
            // already held.
            this.input.setValue(input)
            this.submit.setValue(submit)
            this.mode.setValue(mode)
        }
    }
}
