/*
 * Keeps only a BleDevice, and invoking it with a CwpOperations receiver calls getGroupDimmingLevel
 * and returns the resulting ApiCall of GroupDimmingState.
 */
package com.rensabex.talsania.ble2core.internal.operations

import com.rensabex.talsania.ble2core.internal.GroupDimmingState
import com.rensabex.talsania.core.ApiCall
import com.rensabex.talsania.obdazo.BleDevice

internal class GetGroupDimmingLevelRequest(private val bleDevice: BleDevice) :
    (CwpOperations) -> ApiCall<GroupDimmingState> {
    override fun invoke(receiver: CwpOperations): ApiCall<GroupDimmingState> =
        receiver.getGroupDimmingLevel(bleDevice)
}
