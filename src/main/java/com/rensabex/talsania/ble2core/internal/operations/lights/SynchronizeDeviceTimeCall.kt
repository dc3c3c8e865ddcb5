package com.rensabex.talsania.ble2core.internal.operations.lights

import app.device.api.DeviceOperations
import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.core.Call
import app.ble.device.BluetoothDevice2
import app.model3.ZigbeeInstant

class SynchronizeDeviceTimeCall(
    private val device: BluetoothDevice2,
    private val destination: Destination,
    private val time: ZigbeeInstant
) :
    (DeviceOperations) -> Call<*> {
    /**
     * The ZigbeeInstant is passed to synchronizeDeviceTime exactly as given. Any conversion from
     * other time forms must happen before this object is built.
     */
    override fun invoke(deviceOps: DeviceOperations): Call<*> {
        return deviceOps.synchronizeDeviceTime(device, destination, time)
    }
}
