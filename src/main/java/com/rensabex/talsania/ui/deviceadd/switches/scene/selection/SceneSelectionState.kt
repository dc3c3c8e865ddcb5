package com.rensabex.talsania.ui.deviceadd.switches.scene.selection

import app.model2.Selectable
import app.observe.ChangeAwareState
import app.observe.Clearable
import com.rensabex.talsania.ui.models.SwitchTypeRepresentation

/**
 * The scene selection's state: the switch's buttons (each with whether it has a scene yet, and
 * which one is picked), whether Next and Skip are offered, and the switch pictured with the picked
 * button. Copies share the change-aware slots, as the flow's other states do.
 */
class SceneSelectionState(
    val buttons: ChangeAwareState<List<Selectable<SelectionButton>>> = ChangeAwareState(),
    val submitEnabled: ChangeAwareState<Boolean> = ChangeAwareState(),
    val skipEnabled: ChangeAwareState<Boolean> = ChangeAwareState(),
    val type: ChangeAwareState<SwitchTypeSelection> = ChangeAwareState(),
) : Clearable {
    class SelectionButton(val index: Long, val isDefined: Boolean)

    class SwitchTypeSelection(val index: Long, val representation: SwitchTypeRepresentation)

    override fun clear() {
        buttons.markDirty()
        submitEnabled.markDirty()
        skipEnabled.markDirty()
        type.markDirty()
    }

    fun copy(
        buttons: List<Selectable<SelectionButton>>? = this.buttons.value,
        submitEnabled: Boolean? = this.submitEnabled.value,
        skipEnabled: Boolean? = this.skipEnabled.value,
        type: SwitchTypeSelection? = this.type.value,
    ): SceneSelectionState = SceneSelectionState(this.buttons, this.submitEnabled, this.skipEnabled, this.type).apply {
        this.buttons.value = buttons
        this.submitEnabled.value = submitEnabled
        this.skipEnabled.value = skipEnabled
        this.type.value = type
    }
}
