/*
 * Loads the gateways of the group named in the device-add arguments and publishes them as
 * selection state. A selection becomes a navigation event that carries the type's id.
 */
package com.rensabex.talsania.ui.deviceadd.gateways.selection

import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.ui.common.toModel
import app.device.DeviceAddArgs
import gatewayselection.GatewaySelectionState
import app.model2.GatewayType as GatewayTypeModel
import app.repository2.TalsaNiaRepository

class GatewaySelectionViewModel(
    private val talsaNia: TalsaNiaRepository,
    private val args: DeviceAddArgs
) : BaseViewModel() {

    override fun onLoad() {
        launch {
            // The group is loaded first because the gateway query takes the group object, not its
            // id.
            val group = talsaNia.loadGroupById(args.groupId.value)
            val gateways = talsaNia.loadGroupGateways(group)
            setData(
                currentState().withGateways(
                    gateways.map { it.toModel() }),
            )
        }
    }

    fun onTypeSelected(type: GatewayTypeModel) {
        postEvent(GatewaySelectionEvent.NavigateToCommissioning(type.id))
    }

    /**
     * Falls back to an empty default state before any data has been set.
     */
    private fun currentState() = currentData as GatewaySelectionState? ?: GatewaySelectionState()

}
