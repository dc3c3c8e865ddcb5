/*
 * Holds the reset screen's state in four change-aware holders: lights, screen mode, toolbar name
 * and the submit flag.
 */
package com.rensabex.talsania.ui.maintenance.reset

import app.model2.RemoteDevice
import app.observe.ChangeAwareState
import app.observe.Clearable

class CyveZaState(
    val lights: ChangeAwareState<List<RemoteDevice>> = ChangeAwareState(),
    val state: ChangeAwareState<State> = ChangeAwareState(),
    val name: ChangeAwareState<String> = ChangeAwareState(),
    val submit: ChangeAwareState<Submit> = ChangeAwareState()
) : Clearable {

    /**
     * Flags all four holders dirty together.
     */
    override fun clear() {
        lights.markDirty()
        state.markDirty()
        name.markDirty()
        submit.markDirty()
    }

    // The new instance shares the holders and updates their values.
    fun copy(
        lights: List<RemoteDevice> = this.lights.value,
        state: State = this.state.value,
        name: String = this.name.value,
        submit: Submit = this.submit.value
    ) = CyveZaState(
        this.lights,
        this.state,
        this.name,
        this.submit
    ).also {
        // All four holders are rewritten, including ones left at their defaults; for example,
        // copy(state = State.LIST) sets LIST and writes the current lights, name and submit back.
        // The old instance sees these values too, since it holds the same objects.
        it.lights.setValue(lights)
        it.state.setValue(state)
        it.name.setValue(name)
        it.submit.setValue(submit)
    }

    data class Submit(val isEnabled: Boolean)

    enum class State {
        INITIAL,
        NO_DEVICES,
        LIST
    }
}
