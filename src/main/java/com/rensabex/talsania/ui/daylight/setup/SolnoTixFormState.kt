/*
 * Holds the form's checkable lights, name and submit flag as three change-aware fields. Copy
 * builds a new state around those same field objects, so the original and the copy share them.
 */
package com.rensabex.talsania.ui.daylight.setup

import app.model2.CheckableItem
import app.model2.Light2
import app.observe.ChangeAwareState
import app.observe.Clearable

class SolnoTixFormState(
    val lights: ChangeAwareState<List<CheckableItem<Light2>>> = ChangeAwareState(),
    val name: ChangeAwareState<String?> = ChangeAwareState(),
    val submit: ChangeAwareState<Submit> = ChangeAwareState(),
) : Clearable {

    /**
     * Calls markDirty on each field and assigns no values.
     */
    override fun reset() {
        lights.markDirty()
        name.markDirty()
        submit.markDirty()
    }

    fun copy(
        lights: List<CheckableItem<Light2>>? = this.lights.value,
        name: String? = this.name.value,
        submit: Submit? = this.submit.value,
    ): SolnoTixFormState = SolnoTixFormState(this.lights, this.name, this.submit).also {
        it.lights.value = lights
        it.name.value = name
        it.submit.value = submit
    }

    data class Submit(
        val isEnabled: Boolean
    )
}
