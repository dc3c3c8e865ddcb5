/*
 * Loads the switch types for the group named in the device-add arguments and posts them as screen
 * state. A user's pick is turned into a TypeSelected event for the fragment.
 */
package com.rensabex.talsania.ui.deviceadd.switches.selection

import app.device.DeviceAddArgs
import app.model2.SwitchType
import app.repository2.TalsaNiaRepository
import app.types.TypeCollection
import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.ui.common.switchTypeToModel

class SwitchSelectionViewModel(
    private val talsaNia: TalsaNiaRepository,
    private val args: DeviceAddArgs
) : BaseViewModel() {

    override fun onLoad() {
        viewModelLoader {
            // The group is loaded first because the switch types are looked up for that group.
            val group = talsaNia.loadGroupById(args.groupId.value)
            val types = talsaNia.loadSwitchTypes(group)
                .map { it.switchTypeToModel() }
            // Starts from the last posted state if there is one, otherwise from a new
            // TypeCollection, and then sets the freshly mapped types on it.
            val state = currentData as TypeCollection? ?: TypeCollection()
            postData(state.withTypes(types))
        }
    }

    fun selectType(type: SwitchType) {
        postEvent(
            SwitchSelectionEvent.TypeSelected(type)
        )
    }
}
