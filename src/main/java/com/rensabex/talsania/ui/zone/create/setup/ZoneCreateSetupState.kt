package com.rensabex.talsania.ui.zone.create.setup

import app.observe.ChangeAwareState
import app.observe.Clearable
import com.rensabex.talsania.core.data.Light

class ZoneCreateSetupState(
    val lights: ChangeAwareState<List<Light>> = ChangeAwareState(),
    val name: ChangeAwareState<String> = ChangeAwareState(),
    val submit: ChangeAwareState<Submit> = ChangeAwareState(),
    val isMultiType: ChangeAwareState<Boolean> = ChangeAwareState()
) : Clearable {

    data class Submit(val isEnabled: Boolean)

    // The copy shares the same holders and pushes the given values into them.
    fun copyWith(
        lights: List<Light>? = this.lights.value,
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
     * Marks lights, name and submit dirty; isMultiType is left as it is.
     */
    override fun clear() {
        lights.markDirty()
        name.markDirty()
        submit.markDirty()
    }
}
