package com.rensabex.talsania.ble2core.internal.operations.lights

import app.device.api.DeviceOperations
import com.rensabex.talsania.core.Call
import app.ble.device.BluetoothDevice2
import app.model3.MacAddress

class SetZigbeeGreenPowerGroupId(
    private val device: BluetoothDevice2,
    private val groupId: MacAddress
) : (DeviceOperations) -> Call<*> {
    /**
     * groupId is a MacAddress and goes to setZigbeeGreenPowerGroupId unchanged. No destination is
     * involved.
     */
    override fun invoke(deviceOps: DeviceOperations): Call<*> {
        return deviceOps.setZigbeeGreenPowerGroupId(device, groupId)
    }
}
