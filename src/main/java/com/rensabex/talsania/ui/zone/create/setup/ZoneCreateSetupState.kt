package com.rensabex.talsania.ui.zone.create.setup

import app.observe.ChangeAwareState
import app.observe.Clearable
import app.model2.CheckableItem
import app.model2.Light2

class ZoneCreateSetupState(
    val lights: ChangeAwareState<List<CheckableItem<Light2>>> = ChangeAwareState(),
    val name: ChangeAwareState<String> = ChangeAwareState(),
    val submit: ChangeAwareState<Submit> = ChangeAwareState(),
    val isMultiType: ChangeAwareState<Boolean> = ChangeAwareState()
) : Clearable {

    data class Submit(val isEnabled: Boolean)

    companion object {
        /** The light selection's submit state: enabled while it can continue. */
        fun SubmitState(canContinue: Boolean) = Submit(canContinue)
    }

    // The copy shares the same holders and pushes the given values into them.
    fun copy(
        lights: List<CheckableItem<Light2>>? = this.lights.value,
        name: String? = this.name.value,
        submit: Submit? = this.submit.value,
        isMultiType: Boolean? = this.isMultiType.value
    ): ZoneCreateSetupState {
        /**
         * Because the holders are shared, the original instance also sees these updates, and
         * anything observing it is notified.
         */
        val state = ZoneCreateSetupState(this.lights, this.name, this.submit, this.isMultiType)
        state.lights.update(lights)
        state.name.update(name)
        state.submit.update(submit)
        state.isMultiType.update(isMultiType)
        return state
    }

    /**
     * Marks lights, name, submit and isMultiType dirty.
     */
    override fun clear() {
        lights.markDirty()
        name.markDirty()
        submit.markDirty()
        isMultiType.markDirty()
    }
}
