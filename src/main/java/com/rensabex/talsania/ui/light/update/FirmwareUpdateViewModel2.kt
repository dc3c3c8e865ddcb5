/*
 * Records firmware update actions in a ChangeAwareState. dispatch builds a new view model around
 * the same state object and sets the action as that state's value, so every instance made this way
 * sees the latest action.
 */
package com.rensabex.talsania.ui.light.update

import app.firmware.EmbeddedFirmware
import app.observe.ChangeAwareState
import app.observe.Clearable
import com.rensabex.talsania.core.Version

class FirmwareUpdateViewModel2(val state: ChangeAwareState<Action> = ChangeAwareState()) :
    Clearable {
    /**
     * Clearing marks the shared state dirty and leaves its value in place.
     */
    override fun clear() {
        state.markDirty()
    }

    sealed class Action {
        class Progress(val percentage: Int) : Action()
        data class SelectFirmware(val firmware: EmbeddedFirmware?) : Action()
        class NewFirmwareVersion(
            val newFirmwareVersion: Version,
            val isRequired: Boolean
        ) : Action()

        object Reset : Action()
    }

    fun dispatch(action: Action): FirmwareUpdateViewModel2 = FirmwareUpdateViewModel2(state)
        .also { it.state.value = action }
}
