/*
 * Bundles a device, MAC address and group parameters and passes all three, in that order, to
 * writeDeviceSettings.
 */
package com.rensabex.talsania.ble2core.internal.operations.lights

import app.ble.device.BluetoothDevice2
import com.rensabex.talsania.core.Call
import app.device.api.DeviceOperations
import app.model3.GroupParameters
import app.model3.MacAddress

class OobCommissioningLambda(
    private val device: BluetoothDevice2,
    private val macAddress: MacAddress,
    private val groupParameters: GroupParameters
) : Function1<DeviceOperations, Call<*>> {
    /**
     * Each invoke calls writeDeviceSettings again; nothing is reused.
     */
    override fun invoke(ops: DeviceOperations) =
        ops.writeDeviceSettings(device, macAddress, groupParameters)
}
